package com.quadaro.meistertask.features.project.automations.viewmodel.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Base of the automation detail view models. It loads the automation (an ObjectAction) of a
 * section, hands its params to the subclass, and saves the subclass's params as an automation of
 * the section. An automation id of -1 creates a new automation.
 */
public abstract class AutomationBaseViewModel<T extends ObjectAction> extends BaseViewModel<T> {

    private final long sectionId;
    private final AutomationsNavigator navigator;

    public AutomationBaseViewModel(Bundle bundle, long automationId, long sectionId, AutomationsNavigator navigator) {
        super(bundle, automationId, true);
        this.sectionId = sectionId;
        this.navigator = navigator;
    }

    public long getSectionId() {
        return sectionId;
    }

    /**
     * The ObjectAction.Handler value this view model edits.
     */
    protected abstract String getHandlerValue();

    /**
     * Shows the params of a loaded automation.
     */
    protected abstract void restoreFromParams(JsonObject params);

    /**
     * Writes the chosen values into the params of the automation.
     */
    protected abstract void putActionParams(JsonObject fillParams);

    /**
     * An automation can be saved once the subclass writes any param.
     */
    public boolean canSave() {
        JsonObject params = new JsonObject();
        putActionParams(params);
        return params.size() > 0;
    }

    /**
     * The save action is shown once the automation can be saved.
     */
    public boolean isActionVisible() {
        return canSave();
    }

    /**
     * The params changed: what depends on them, the save action, updates.
     */
    public void onParamsChanged() {
        notifyPropertyChanged(BR.actionVisible);
    }

    public void onActionClick(View view) {
        save();
    }

    /**
     * Saves the automation if it can be saved.
     */
    public void save() {
        if (canSave()) {
            doSave();
        }
    }

    @Override
    protected void onModelLoaded() {
        T model = getModel();
        if (model != null) {
            restoreFromParams(model.getParamsAsJson());
            notifyChange();
        }
    }

    /**
     * Saves the automation with the current params and navigates back.
     */
    public void doSave() {
        ObjectAction action = getModel();
        if (action == null) {
            action = new ObjectAction();
            action.setTriggerId(sectionId);
            action.setTriggerType(ObjectAction.TriggerType.Section.getValue());
            action.setHandler(getHandlerValue());
        }
        JsonObject params = new JsonObject();
        putActionParams(params);
        action.setParams(params.toString());
        action.save();
        if (navigator != null) {
            new Handler(Looper.getMainLooper()).post(navigator::onNavigateBack);
        }
    }
}
