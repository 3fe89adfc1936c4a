/*
 * Builds, once at class initialization, a table that turns RecurringEvent.RecurringType ordinals
 * into small case numbers.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals;

import com.quadaro.shared.model.RecurringEvent;

/**
 * Maps each recurring type to its case index for switch statements.
 */
public final class RecurringTypeSwitchMap {
    /**
     * Sized to every constant; entries not set below stay 0.
     */
    public static final int[] $SwitchMap$com$quadaro$shared$model$RecurringEvent$RecurringType = new int[RecurringEvent.RecurringType.values().length];

    static {
        // WEEK maps to 1, MONTH to 2 and YEAR to 3, so a lookup by ordinal yields the case number.
        $SwitchMap$com$quadaro$shared$model$RecurringEvent$RecurringType[RecurringEvent.RecurringType.WEEK.ordinal()] = 1;
        $SwitchMap$com$quadaro$shared$model$RecurringEvent$RecurringType[RecurringEvent.RecurringType.MONTH.ordinal()] = 2;
        $SwitchMap$com$quadaro$shared$model$RecurringEvent$RecurringType[RecurringEvent.RecurringType.YEAR.ordinal()] = 3;
    }
}
