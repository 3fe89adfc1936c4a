/*
 * Maps each ObjectAction.Handler constant, by its ordinal(), to a number from 1 to 11 in one array
 * filled when the class loads. Here Unknown comes first as 1 and the other ten constants follow as
 * 2 to 11.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel;

import com.quadaro.shared.model.ObjectAction;

public final class ViewModelHandlerMap {

	/**
	 * Any Handler constant not listed below reads 0, the int default.
	 */
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler = new int[ObjectAction.Handler.values().length];

	static {
		// Example: AutoStatusHandler.ordinal() reads 2 here, not 1 as in the other tables.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Unknown.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 7;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 8;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.SlackApiHandler.ordinal()] = 11;
	}
}
