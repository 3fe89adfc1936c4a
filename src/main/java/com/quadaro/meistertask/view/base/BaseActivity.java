package com.quadaro.meistertask.view.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.quadaro.shared.mvvm.base.BaseViewModel2;
import com.quadaro.shared.mvvm.base.ViewModelFactory;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the screens with a {@link BaseViewModel2}. createModel runs in every onCreate, before
 * the subclass's own onCreate body goes on. The model is kept in the activity's view model store
 * under its class, so fragments that share it (isSharedViewModel) get the same instance; it is
 * cleared (onCleared) on destroy, observes the lifecycle and gets the result, intent, state,
 * permission and back callbacks.
 */
public abstract class BaseActivity<VM extends BaseViewModel2<?>> extends SharedBaseViewActivity {

    private VM viewModel;

    protected abstract VM createModel(Bundle savedInstanceState);

    public VM getViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelFactory<VM> factory = new ViewModelFactory<>(() -> createModel(savedInstanceState));
        Class<?> modelClass = BaseViewModel2.class;
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            modelClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        viewModel = (VM) new ViewModelProvider(this, factory).get((Class<BaseViewModel2>) modelClass);
        getLifecycle().addObserver(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        viewModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        viewModel.onBackPress();
        super.onBackPressed();
    }
}
