/*
 * Provides two ordinal-indexed tables that give each ObjectAction.Handler constant a number from 1
 * to 11, both filled once in the static initializer. They agree on the first seven constants and
 * on Unknown, but RecurringTaskHandler is 10 in the first and 8 in the second, and the two
 * constants numbered 9 and 10 in the second are 8 and 9 in the first.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter;

import com.quadaro.shared.model.ObjectAction;

public final class AdapterHandlerMap {

	/**
	 * Length follows Handler.values(), so every ordinal is in range; unassigned constants read 0.
	 */
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler = new int[ObjectAction.Handler.values().length];
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$;

	static {
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 7;
		// From here the first table's order departs from the second: RecurringTaskHandler comes
		// last among the named handlers, as 10.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 8;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.SlackApiHandler.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Unknown.ordinal()] = 11;
		// Set only in this block; its numbering matches both tables in ViewHandlerMap.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$ = new int[ObjectAction.Handler.values().length];
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 7;
		// Example: RecurringTaskHandler.ordinal() reads 8 here and 10 from the first array, so the
		// two are not interchangeable.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 8;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.SlackApiHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.Unknown.ordinal()] = 11;
	}
}
