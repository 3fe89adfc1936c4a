/*
 * Holds two lookup tables that turn an ObjectAction.Handler constant into a fixed small integer:
 * code indexes an array with the constant's ordinal() and acts on the number found. Both arrays
 * are filled once in the static initializer with identical numbering, AutoStatusHandler through
 * Unknown as 1 to 11 in the order assigned.
 */
package com.quadaro.meistertask.features.project.automations.view.handler;

import com.quadaro.shared.model.ObjectAction;

public final class ViewHandlerMap {

	/**
	 * Sized from Handler.values() so every ordinal is in range; a constant not assigned below
	 * reads 0, Java's default for int arrays.
	 */
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler = new int[ObjectAction.Handler.values().length];
	/**
	 * Has no initializer, so it is set only in the static block; final fixes the reference, not
	 * the elements.
	 */
	public static final int[] $SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$;

	static {
		// Example: indexing with AutoEmailHandler.ordinal() yields 3, whatever position that
		// constant holds in the enum.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 7;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 8;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.SlackApiHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler[ObjectAction.Handler.Unknown.ordinal()] = 11;
		// Built the same way with the same values, so either array gives the same number for any
		// listed constant.
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$ = new int[ObjectAction.Handler.values().length];
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoStatusHandler.ordinal()] = 1;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTaskMoveHandler.ordinal()] = 2;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoEmailHandler.ordinal()] = 3;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoDueDateHandler.ordinal()] = 4;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTagsHandler.ordinal()] = 5;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoTimeTrackingHandler.ordinal()] = 6;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.AutoAssignHandler.ordinal()] = 7;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.RecurringTaskHandler.ordinal()] = 8;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.Office365groupsWebhookHandler.ordinal()] = 9;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.SlackApiHandler.ordinal()] = 10;
		$SwitchMap$com$quadaro$shared$model$ObjectAction$Handler$[ObjectAction.Handler.Unknown.ordinal()] = 11;
	}
}
