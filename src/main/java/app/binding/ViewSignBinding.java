/*
 * Exposes the input views of a sign-in form, including email, password and confirmation fields and
 * an error text, together with a SignViewModel set through setSignState. The static inflate
 * methods create the view_sign layout through the data binding library and cast the result to this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppLayouts;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meisterkit.login.SignViewModel;

public abstract class ViewSignBinding extends ViewDataBinding {
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText confirmField;
    public final TextInputLayout inputLayout;
    public final TextView errorText;
    public final TextView forgotText;
    public final Button submitButton;
    /**
     * Protected and without a getter, so outside code changes it only through setSignState.
     */
    protected SignViewModel signState;
    protected ViewSignBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            Button submitButton,
            EditText emailField, EditText passwordField,
            EditText confirmField, TextInputLayout inputLayout,
            TextView errorText,
            TextView forgotText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.forgotText = forgotText;
    }

    /**
     * Uses the library's default binding component; attachToRoot follows LayoutInflater semantics,
     * adding the inflated view to root when true.
     */
    public static ViewSignBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSignBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast relies on AppLayouts.view_sign producing a ViewSignBinding subclass; passing
        // any other layout id here would fail with a ClassCastException.
        return (ViewSignBinding)ViewDataBinding.inflateInternal(inflater, AppLayouts.view_sign, root, attachToRoot, component);
    }

    /**
     * Abstract: storing the form's view model and applying it to the views is left to the
     * subclass.
     */
    public abstract void setSignState(SignViewModel signState);
}
