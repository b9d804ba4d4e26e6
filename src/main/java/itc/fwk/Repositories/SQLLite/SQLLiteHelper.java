/*
 * Maps entity objects to and from SQLite rows by reflection over their public fields, choosing
 * each conversion by the field type's simple name. Insert and update builders turn an entity into
 * ContentValues and skip the key field named after the class plus "ID". Readers copy each cursor
 * column into the field of the same name. GetEntityList chains these: it builds a parameterized
 * WHERE clause from a filter list, queries the table named after the entity class, fills one new
 * instance per row, and closes the cursor and connection in finally. GetEvents reuses the cursor
 * reader on two aliased queries and merges their rows.
 */
package itc.fwk.Repositories.SQLLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import itc.creciendo.SQLLiteConnection.SqlLiteConnection;
import itc.creciendo.events.Event;
import itc.creciendo.events.EventComparator;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;
import itc.fwk.DTO.EntityBase;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;
import itc.fwk.Entities.FilterPropertySign;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class SQLLiteHelper {


    /**
     * Builds the values for a new row, with FechaAlta stamped with the current time and FechaMod
     * set to an empty string. Type checks run before the name checks, so those two stamps only
     * apply when the field is not boolean, Integer, Double or Bitmap. Any other type falls to
     * getFieldValueAsString, which yields "" unless the type is String or DateTime. For example, a
     * primitive int field has simple name "int" and is written as "".
     */
    public static ContentValues getContentValuesFromEntityByInsert(EntityBase entity) throws IllegalArgumentException, IllegalAccessException, ParseException
    {
        ContentValues values = new ContentValues();
        Field[] arrayfields;
        String Nameentity = entity.getClass().getSimpleName();

        arrayfields = entity.getClass().getFields();
        for (Field fieldobject : arrayfields) {
            // the key field is named <EntityName>ID and is never written
            if (!fieldobject.getName().equals(Nameentity + "ID"))
            {
                // Booleans are stored as integers through BooltoInt, while Integer values are
                // stored as they are.
                if ((fieldobject.getType().getSimpleName().equals("boolean")) | (fieldobject.getType().getSimpleName().equals("Integer"))) {
                    values.put(fieldobject.getName(), getFieldValueAsInteger(fieldobject, entity));
                } else if (fieldobject.getType().getSimpleName().equals("Double")) {
                    values.put(fieldobject.getName(), getFieldValueAsDouble(fieldobject, entity));
                } else if (fieldobject.getType().getSimpleName().equals("Bitmap")) {

                    values.put(fieldobject.getName(), getFieldValueAsArrayByte(fieldobject, entity));
                } else if (fieldobject.getName().equals("FechaAlta")) {
                    values.put(fieldobject.getName(), DataBaseMethods.DatetoDateStringSQL(new DateTime()));
                } else if (fieldobject.getName().equals("FechaMod")) {
                    values.put(fieldobject.getName(), "");
                } else {
                    values.put(fieldobject.getName(), getFieldValueAsString(fieldobject, entity));
                }
            }
        }

        return values;
    }


    /**
     * Same type mapping as the insert builder. FechaAlta is left out of the values, so an update
     * built from them does not touch that column, and FechaMod gets the current time instead.
     */
    public static ContentValues getContentValuesFromEntityByUpdate(EntityBase entity) throws IllegalArgumentException, IllegalAccessException, ParseException
    {
        ContentValues values = new ContentValues();
        Field[] arrayfields;
        String Nameentity = entity.getClass().getSimpleName();

        arrayfields = entity.getClass().getFields();
        for (Field fieldobject : arrayfields) {
            if (!fieldobject.getName().equals(Nameentity + "ID"))
            {
                if ((fieldobject.getType().getSimpleName().equals("boolean")) | (fieldobject.getType().getSimpleName().equals("Integer"))) {
                    values.put(fieldobject.getName(), getFieldValueAsInteger(fieldobject, entity));
                } else if (fieldobject.getType().getSimpleName().equals("Double")) {
                    values.put(fieldobject.getName(), getFieldValueAsDouble(fieldobject, entity));
                } else if (fieldobject.getType().getSimpleName().equals("Bitmap")) {

                    values.put(fieldobject.getName(), getFieldValueAsArrayByte(fieldobject, entity));
                } else if (fieldobject.getName().equals("FechaAlta")) {
                    // the creation date is kept as it is on update
                } else if (fieldobject.getName().equals("FechaMod")) {
                    values.put(fieldobject.getName(), DataBaseMethods.DatetoDateStringSQL(new DateTime()));
                } else {
                    values.put(fieldobject.getName(), getFieldValueAsString(fieldobject, entity));
                }
            }
        }

        return values;
    }




    private static String TypeJava(Field datafield) {
        return datafield.getType().getSimpleName();
    }

    /**
     * Reads the public field named simple class name plus "ID". A missing or unreadable field is
     * reported only by a printed stack trace, and the method then returns 0. A field holding null
     * returns null.
     */
    public static Integer GetValueIDByEntity(Object entity) {

        Integer IDvalue = 0;
        Field fieldID;

        String Nameentity = entity.getClass().getSimpleName();
        try {
            fieldID = entity.getClass().getField(Nameentity + "ID");
            try {
                IDvalue = (Integer) fieldID.get(entity);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return IDvalue;
    }

    /**
     * Only String and DateTime fields are converted: strings pass through unchanged and may be
     * null, DateTime goes through DatetoDateStringSQL, and every other type yields "".
     */
    public static String getFieldValueAsString(Field fieldObject, Object entity) throws IllegalArgumentException, IllegalAccessException, ParseException {
        String valueOutput = "";

        if (fieldObject.getType().getSimpleName().equals("String")) {
            valueOutput = getFieldValueAsString((String) fieldObject.get(entity));
        } else if (fieldObject.getType().getSimpleName().equals("DateTime")) {
            valueOutput = getFieldValueAsString((DateTime) fieldObject.get(entity));
        }

        return valueOutput;
    }

    /**
     * A boolean becomes its integer form and an Integer is returned as held, possibly null. Any
     * other type yields 0.
     */
    public static Integer getFieldValueAsInteger(Field fieldObject, Object entity) throws IllegalArgumentException, IllegalAccessException, ParseException {
        Integer valueOutput = 0;

        if (fieldObject.getType().getSimpleName().equals("boolean")) {
            valueOutput = DataBaseMethods.BooltoInt(fieldObject.getBoolean(entity));
        } else {
            if (fieldObject.getType().getSimpleName().equals("Integer")) {
                valueOutput = (Integer) fieldObject.get(entity);
            } else {
                valueOutput = 0;
            }
        }
        return valueOutput;
    }

    public static Double getFieldValueAsDouble(Field fieldObject, Object entity) throws IllegalArgumentException, IllegalAccessException, ParseException {
        // Assumes a Double-typed field, since the insert and update builders call it only for
        // those.
        return (Double) fieldObject.get(entity);

    }


    public static byte[] getFieldValueAsArrayByte(Field fieldObject, Object entity) throws IllegalArgumentException, IllegalAccessException, ParseException {
        // Returns null for non-Bitmap fields, so such a column would be written as null.
        byte[] valueOutput = null;

        if (fieldObject.getType().getSimpleName().equals("Bitmap")) {
            valueOutput = DataBaseMethods.bitmaptoByteArray((Bitmap) fieldObject.get(entity));
        }

        return valueOutput;
    }


    public static String getFieldValueAsString(String valueInput) {
        return valueInput;
    }

    public static String getFieldValueAsString(DateTime valueInput) throws ParseException
    {
        return DataBaseMethods.DatetoDateStringSQL(valueInput);
    }

    public static String getFieldValueAsString(Boolean valueInput) {
        // The integer form of the flag returned as text.
        return String.valueOf(DataBaseMethods.BooltoInt(valueInput));
    }


    /**
     * Lists every public field, the ID included, so a read selects a column for each field the
     * reader will later fill. The order is whatever getFields returns, and the readers look
     * columns up by name, so the order does not matter to them.
     */
    public static String[] getColumnsNames(EntityBase entity) {
        List<String> columns = new ArrayList<String>();
        for (Field fieldobject : entity.getClass().getFields()) {
            columns.add(fieldobject.getName());
        }
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Fills the given entity in place from the row the cursor currently points at and returns the
     * same object cast to E. The caller must position the cursor first. A field whose type has no
     * branch in getValueFromCursor is set to null.
     */
    public static <E extends EntityBase> E cursorToEntity(Cursor cursor, EntityBase entityToFill)
			throws IllegalArgumentException, IllegalAccessException,
			ParseException {
		final E newEntity = (E) entityToFill;
		Field[] arrayfields = entityToFill.getClass().getFields();
		for (Field f : arrayfields) {
			String dataTypeSimpleName = f.getType().getSimpleName();
			String dataFieldName = f.getName();
			Object dataFieldValue = getValueFromCursor(dataTypeSimpleName,
					dataFieldName, cursor);

			f.set(entityToFill, dataFieldValue);
		}
		return newEntity;
	}
    
    /**
     * Looks up the column by the field's own name, so every public field needs a same-named column
     * in the cursor. GetEvents relies on this by aliasing its columns to Event's field names.
     */
    private static Object getValueFromCursor(String dataTypeSimpleName,
            String dataFieldName, Cursor cursor)
            throws ParseException {
        Object dataFieldValue = null;
        if (dataTypeSimpleName.equals("boolean")) {
            // Booleans come back from the integer column through InttoBool.
            dataFieldValue = DataBaseMethods.InttoBool(cursor
                    .getInt(cursor.getColumnIndex(dataFieldName)));
        } else if (dataTypeSimpleName.equals("String")) {
            dataFieldValue = DataBaseMethods.CleanStringFromSQL(cursor
                    .getString(cursor.getColumnIndex(dataFieldName)));
        } else if (dataTypeSimpleName.equals("DateTime")) {
            // Dates are cleaned like strings first, then parsed by StringtoDate.
            dataFieldValue = DataBaseMethods
                    .StringtoDate(DataBaseMethods.CleanStringFromSQL(cursor
                            .getString(cursor.getColumnIndex(dataFieldName))));
        } else if (dataTypeSimpleName.equals("Bitmap")) {
            dataFieldValue = DataBaseMethods.byteArraytoBitmap(cursor
                    .getBlob(cursor.getColumnIndex(dataFieldName)));
        } else if (dataTypeSimpleName.equals("Integer")) {
            dataFieldValue = cursor.getInt(cursor.getColumnIndex(dataFieldName));
        } else if (dataTypeSimpleName.equals("Double")) {
            dataFieldValue = cursor.getDouble(cursor
                    .getColumnIndex(dataFieldName));
        }
        return dataFieldValue;
    }
    	
	
    
    /**
     * Opens the connection, queries the table named after the entity's simple class name with all
     * its field columns, and builds one fresh instance per row. newInstance needs an accessible
     * no-argument constructor on the entity class.
     */
    public static <E> BaseList<E> GetEntityList(FilterPropertyList filters, String Orderby, Object entity,SqlLiteConnection database) {
        BaseList<E> entityList = new BaseList<E>();
        Cursor cursor = null;

        try {

            database.Open();

            List<String> args = new ArrayList<String>();
            // The args list is empty when passed in and is filled by SqlLiteWhere, one entry per ?
            // placeholder in the same order, before toArray reads it.
            cursor = database.GetCursor(entity.getClass().getSimpleName(), getColumnsNames((EntityBase) entity), SqlLiteWhere(filters, args), args.toArray(new String[args.size()]), Orderby);
            // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
            // is skipped and an empty list comes back.
            cursor.moveToFirst();


            while (!cursor.isAfterLast()) {
                E entityinlist = (E) entity.getClass().newInstance();

                Field[] arrayfields = entityinlist.getClass().getFields();
                for (Field f : arrayfields) {
                    String dataTypeSimpleName = f.getType().getSimpleName();
                    String dataFieldName = f.getName();
                    Object dataFieldValue = getValueFromCursor(dataTypeSimpleName, dataFieldName, cursor);
                    f.set(entityinlist, dataFieldValue);
                }
                entityList.add(entityinlist);
                cursor.moveToNext();
            }
        } catch (Exception e) { e.printStackTrace(); return null; } finally{if (cursor != null) cursor.close(); if (database.isOpen()) database.Close();}
        return entityList;
    }


    public static <T> BaseList<T> GetEntityList(String SqlCommand) {
            return null;
    }

    /**
     * Each filter value becomes a ? placeholder, its text added to args in order.
     */
    public static String SqlLiteWhere(FilterPropertyList filters, List<String> args) throws ParseException {
        // Starting from " 1 = 1 " lets every filter be appended with AND, and a null or empty list
        // leaves just that. For example, Nombre EmpiezaCon "Ana" yields " 1 = 1  AND ( Nombre
        // LIKE ? )" with args holding "Ana%".
        String filter = " 1 = 1 ";
      if (filters != null){
        for (FilterProperty filterProperty : filters) {
            String format = " AND ( %s %s %s )";
            String fSign = "";

            // Not puts NOT between the field and the operator expression, as in "Nombre NOT LIKE
            // ?". Distinto replaces that sign with "<>", and FormatForSelect returns just "?" for
            // it, giving "( Field <> ? )".
            if (filterProperty.Sign == FilterPropertySign.Not) {
                fSign = "NOT";
            }

            if (filterProperty.Operator == FilterPropertyOperator.Distinto) {
                fSign =  "<>";
            }

            String value = FormatForSelect( filterProperty.Operator, filterProperty.Value, filterProperty.Field ,filterProperty.ValueOrNull, args);
            filter = filter + String.format(format, filterProperty.Field, fSign, value);
        }
        }
        return filter;
    }

    public static String FormatForSelect(FilterPropertyOperator operatorValue , Object value, String field,Boolean valueOrNull, List<String> args) throws ParseException {
        Object valueFormateado = null;

        valueFormateado = Format(operatorValue , value);
        String operadorFormateado = "";

         operadorFormateado = Get(operatorValue , field);

        if ((valueFormateado == null) && (operatorValue == FilterPropertyOperator.Igual)) {
            operadorFormateado = " IS NULL ";
        } else if ((valueFormateado != null) && (operatorValue == FilterPropertyOperator.ListaInclusion)) {
            operadorFormateado = operadorFormateado.replace("@" + field, valueFormateado.toString());
        } else {
            // The IS NULL alternative is appended before the replacement and sits inside the
            // parentheses added by SqlLiteWhere. For example, Edad Mayor with valueOrNull gives "(
            // Edad   > ? OR Edad IS NULL  )".
            if(valueOrNull) {operadorFormateado = operadorFormateado + " OR "+ field.toString() +" IS NULL ";}
            operadorFormateado = operadorFormateado.replace("@" + field, "?");
            args.add(valueFormateado.toString());
        }
        // Get has no case for Distinto and returns "", so the whole expression becomes the lone
        // placeholder. The value was still added to args in the branch above, and any IS NULL
        // alternative is dropped here.
        if (operatorValue == FilterPropertyOperator.Distinto) {
            operadorFormateado = "?";
        }

        return operadorFormateado;
    }

    /**
     * Adds LIKE wildcards to string values by operator, so Contiene with "ana" becomes "%ana%".
     * Any DateTime is turned into the SQL date string after the switch, whatever the operator. All
     * other values pass through unchanged.
     */
    public static Object Format(FilterPropertyOperator operatorValue, Object value) throws ParseException {
        Object valueFormateado = value;
        switch (operatorValue) {
            case EmpiezaCon:

                if (value instanceof String) {
                    valueFormateado = value + "%";
                }
                break;
            case TerminaCon:
                if (value instanceof String) {
                    valueFormateado = "%" + value;
                }
                break;
            case Contiene:
                if (value instanceof String) {
                    valueFormateado = "%" + value + "%";
                }
                break;

        }
        if (value instanceof DateTime ){ valueFormateado = DataBaseMethods.DatetoDateStringSQL((DateTime)value);}
        return valueFormateado;
    }

    /**
     * Builds the operator text with an "@" plus field-name marker that FormatForSelect later
     * replaces. An operator without a case here, such as Distinto, yields "".
     */
    public static String Get(FilterPropertyOperator operatorValue, String field) {
        String queryExpression = "";
        switch (operatorValue) {
            case EmpiezaCon:
                queryExpression ="LIKE @" + field;
                break;
            case Igual:
                queryExpression =" = @"+ field;
                break;
            case TerminaCon:
                queryExpression ="LIKE @"+  field ;
                break;
            case Mayor:
                queryExpression =" > @"+  field ;
                break;
            case MenorIgual:
                queryExpression = " <= @" + field;
                break;
            case Menor:
                queryExpression =" < @"+ field ;
                break;
            case MayorIgual:
                queryExpression = " >= @" + field ;
                break;
            case Contiene:
                queryExpression ="LIKE @"+  field ;
                break;
            case ListaInclusion:
                queryExpression = "IN (@" + field  + ")";
                break;

        }
        return queryExpression;
    }



     //EVENTS

    public static BaseList<Event> GetEvents(int year, int month, int day , Context context) {
        BaseList<Event> entityList = new BaseList<Event>();
        Cursor cursor = null;

        // Each call opens its own connection, and both the normal path and the catch close it.
        SqlLiteConnection database= new SqlLiteConnection(context);


        try {

            // Reads doctor visits in the given month and year from the given day onward. It takes
            // year, month and day from characters 1–4, 5–6 and 7–8 of Fecha, so Fecha is expected
            // as yyyyMMdd text. Columns are aliased to Event's field names so getValueFromCursor
            // can find them, and Tipo 1 marks these rows.
            String SQLQuery = "SELECT VM.VisitaMedicoID AS ID, VM.ChildId, C.Nombre AS Child_Nombre, VM.Nombre, VM.Especialidad AS Comentario, VM.Observaciones AS Comentario2, VM.Fecha, VM.Hora, CAST(SUBSTR(VM.Fecha,1,4) AS INTEGER) AS Year, CAST(SUBSTR(VM.Fecha,5,2) AS INTEGER) AS Month,  CAST(SUBSTR(VM.Fecha,7,2) AS INTEGER) AS Day,CAST(1 AS INTEGER) AS Tipo, C.Ninio  FROM VisitaMedico VM LEFT JOIN Child C ON VM.ChildId=C.ChildId  WHERE Month = " + month + " AND Day >=" + day + " AND Year=" + year + " ORDER BY Fecha ASC";
            database.Open();
            cursor = database.ExecuteReader(SQLQuery);
            cursor.moveToFirst();


            while (!cursor.isAfterLast()) {
                Event entityinlist = new Event();
                Field[] arrayfields = entityinlist.getClass().getFields();
                for (Field f : arrayfields) {
                    String dataTypeSimpleName = f.getType().getSimpleName();
                    String dataFieldName = f.getName();
                    Object dataFieldValue = getValueFromCursor(dataTypeSimpleName, dataFieldName, cursor);
                    f.set(entityinlist, dataFieldValue);
                }
                entityList.add(entityinlist);
                cursor.moveToNext();
            }


            // The first cursor is closed before the variable is reused for the second query.
            cursor.close();
            // Reads vaccines due in the same window, limited to rows whose FechaReal equals the
            // fixed value in the query. Dose is cast to text for Comentario2, Hora is fixed at
            // '00:00', and Tipo 2 marks these rows.
            SQLQuery = "SELECT CV.ChildVacunaID AS ID, CV.ChildId, C.Nombre AS Child_Nombre,  CV.VacunaNombre AS Nombre, CV.Observaciones AS Comentario, CAST(CV.Dosis AS TEXT) AS Comentario2,CV.FechaPrevista AS Fecha, CAST('00:00' AS TEXT) AS Hora ,  CAST(SUBSTR(CV.FechaPrevista,1,4) AS INTEGER) AS Year,  CAST(SUBSTR(CV.FechaPrevista,5,2) AS INTEGER) AS Month,   CAST(SUBSTR(CV.FechaPrevista,7,2) AS INTEGER) AS Day, CAST(2 AS INTEGER) AS Tipo, C.Ninio  FROM ChildVacuna CV LEFT JOIN Child C ON CV.ChildId=C.ChildId   WHERE Month = " + month + " AND Day >=" + day + " AND Year=" + year + " AND CV.FechaReal = '19000101' ORDER BY Fecha ASC";
            cursor = database.ExecuteReader(SQLQuery);
            cursor.moveToFirst();


            while (!cursor.isAfterLast()) {
                Event entityinlist = new Event();
                Field[] arrayfields = entityinlist.getClass().getFields();
                for (Field f : arrayfields) {
                    String dataTypeSimpleName = f.getType().getSimpleName();
                    String dataFieldName = f.getName();
                    Object dataFieldValue = getValueFromCursor(dataTypeSimpleName, dataFieldName, cursor);
                    f.set(entityinlist, dataFieldValue);
                }
                entityList.add(entityinlist);
                cursor.moveToNext();
            }

            // Each query is ordered only within itself, so the merged list is sorted once with
            // EventComparator to interleave visits and vaccines.
            Collections.sort(entityList , new EventComparator());

            cursor.close();
            database.Close();


    } catch (Exception e) {
            // the events read so far are returned
            if (cursor != null) cursor.close();
            database.Close();
        }
        return entityList;
    }



}
