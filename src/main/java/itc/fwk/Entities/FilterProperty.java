/*
 * One condition of a list filter: a field name, a comparison operator, a value, a sign that may
 * negate it and a value-or-null flag, all public and mutable.
 */
package itc.fwk.Entities;

public class FilterProperty {

        public String Field;
        public FilterPropertyOperator Operator;
        public FilterPropertySign Sign;
        public Object Value;
        public boolean ValueOrNull;

        public FilterProperty(FilterPropertyOperator operator, String field, Object value, FilterPropertySign sign, boolean valueOrNull)
        {
            Field = field;
            Operator = operator;
            Value = value;
            Sign = sign;
            ValueOrNull = valueOrNull;
        }

    /**
     * Same as the full constructor, with ValueOrNull set to false.
     */
    public FilterProperty(FilterPropertyOperator operator, String field, Object value, FilterPropertySign sign)
    {
        Field = field;
        Operator = operator;
        Value = value;
        Sign = sign;
        ValueOrNull = false;
    }

    /**
     * Sign falls back to Default and ValueOrNull to false.
     */
    public FilterProperty(FilterPropertyOperator operator, String field, Object value)
    {
        Field = field;
        Operator = operator;
        Value = value;
        Sign = FilterPropertySign.Default;
        ValueOrNull = false;
    }

    /**
     * Equality shorthand: new FilterProperty("ChildID", 3) gives operator Igual, sign Default,
     * value 3 and ValueOrNull false.
     */
    public FilterProperty(String field, Object value)
    {
        Field = field;
        Operator = FilterPropertyOperator.Igual;
        Sign = FilterPropertySign.Default;
        Value = value;
        ValueOrNull = false;
    }

}
