package com.quadaro.shared.model

import com.google.gson.annotations.Expose

/**
 * Meister includes several types of plans.
 */
class Plan {

    enum class Type(val plan: String) {
        Basic("basic"),
        Pro("pro"),
        Business("business");

        /**
         * Compares against the constant name, such as "Basic", not the lowercase [plan] string
         * "basic".
         */
        fun equalsPlan(otherName: String) = (name == otherName)
        override fun toString(): String {
            return name
        }
    }

    /**
     * Holds the lowercase plan string. Reading [type] throws NoSuchElementException while this is
     * null or matches no [Type].
     */
    @Expose
    private var name: String? = null

    /**
     * The enumerated type matching the plan name.
     * Setting it stores the plan name of the given type.
     *
     * @param planType A Meister plan type, one of [Plan.Type]
     */
    var type: Type
        get() = Type.values().first { it.plan == name }
        set(planType) { this.name = planType.plan }

    /**
     * No args constructor.
     */
    constructor() { }

    /**
     * Constructs a plan using the given [String]
     *
     * @param plan the name of the plan
     * @param months the duration of the plan in months
     */
    constructor(plan: String, months: Int) : this() {
        // Stored as given without checking, so an unknown string only fails later when [type] is
        // read.
        this.name = plan
        this.months = months
    }

    /**
     * The length of the plan.
     */
    @Expose
    var months = 0

    companion object {

        fun basic(): Plan {
            // Default plan: "basic" for 12 months.
            return Plan(Type.Basic.plan, 12)
        }
    }
}
