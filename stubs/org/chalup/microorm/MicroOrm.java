/*
 * Small stand-in for the org.chalup.microorm library (MicroOrm), written from this app's callers
 * only (DAO/MenageDAO, DAO/QuestionnaireDAO): the no-argument constructor and fromCursor.
 */
package org.chalup.microorm;

import android.database.Cursor;

import org.chalup.microorm.annotations.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class MicroOrm {

    public MicroOrm() {
    }

    /**
     * Creates a T with its no-argument constructor and fills each field annotated @Column (in T
     * and its superclasses) from the cursor's current row, reading the named column by the
     * field's type. A column the cursor lacks leaves the field as the constructor set it. A NULL
     * value gives null for boxed and String fields; primitives get what the cursor returns for
     * NULL (0, or false).
     */
    public <T> T fromCursor(Cursor cursor, Class<T> klass) {
        try {
            Constructor<T> constructor = klass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> c = klass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null) {
                        continue;
                    }
                    int index = cursor.getColumnIndex(column.value());
                    if (index == -1) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, readValue(cursor, index, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + klass.getName() + " from the cursor", e);
        }
    }

    private Object readValue(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == Integer.class) {
            return isNull ? null : cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        } else if (type == Long.class) {
            return isNull ? null : cursor.getLong(index);
        } else if (type == double.class) {
            return cursor.getDouble(index);
        } else if (type == Double.class) {
            return isNull ? null : cursor.getDouble(index);
        } else if (type == float.class) {
            return cursor.getFloat(index);
        } else if (type == Float.class) {
            return isNull ? null : cursor.getFloat(index);
        } else if (type == short.class) {
            return cursor.getShort(index);
        } else if (type == Short.class) {
            return isNull ? null : cursor.getShort(index);
        } else if (type == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == Boolean.class) {
            return isNull ? null : cursor.getInt(index) != 0;
        } else if (type == String.class) {
            return isNull ? null : cursor.getString(index);
        } else if (type == byte[].class) {
            return isNull ? null : cursor.getBlob(index);
        }
        throw new IllegalArgumentException("Unsupported field type " + type.getName());
    }
}
