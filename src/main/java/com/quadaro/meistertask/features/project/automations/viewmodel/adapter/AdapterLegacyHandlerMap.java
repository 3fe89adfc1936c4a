/*
 * Maps each ObjectAction.Handler constant by ordinal() to a number from 1 to 11, filled once when
 * the class loads. Here Unknown takes 9, between RecurringTaskHandler at 8 and the two remaining
 * constants at 10 and 11.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter;

import com.quadaro.shared.model.ObjectAction;

public final class AdapterLegacyHandlerMap {

	/**
	 * Unassigned constants read 0; final fixes only the array reference, not its elements.
	 */
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler = new int[ObjectAction.Handler.values().length];

	static {
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 7;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 8;
		// Example: Unknown.ordinal() gives 9 here, versus 11 in the adapter and view tables and 1
		// in ViewModelHandlerMap.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Unknown.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.SlackApiHandler.ordinal()] = 11;
	}
}
