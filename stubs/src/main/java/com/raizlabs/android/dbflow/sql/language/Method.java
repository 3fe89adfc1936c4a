// Stand-in for DBFlow 4 (not served): an SQL function call such as COUNT(*) or MAX(`sequence`),
// usable as a select-list property.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.List;

public class Method extends Property<Object> {

    private final String methodName;

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX", properties);
    }

    public static Method min(IProperty... properties) {
        return new Method("MIN", properties);
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM", properties);
    }

    public static Method avg(IProperty... properties) {
        return new Method("AVG", properties);
    }

    public static Method total(IProperty... properties) {
        return new Method("TOTAL", properties);
    }

    public static Method group_concat(IProperty... properties) {
        return new Method("GROUP_CONCAT", properties);
    }

    /** methodName(arg, arg, ...); no argument gives methodName(*). */
    public Method(String methodName, IProperty... properties) {
        super(null, NameAlias.rawBuilder(methodName + "(" + arguments(properties) + ")").build());
        this.methodName = methodName;
    }

    private static String arguments(IProperty... properties) {
        if (properties == null || properties.length == 0) return "*";
        List<String> args = new ArrayList<>();
        for (IProperty property : properties) args.add(property.getQuery());
        return String.join(", ", args);
    }

    public String getMethodName() {
        return methodName;
    }
}
