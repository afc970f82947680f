/*
 * Stand-in for LitePal, which is not served: a small ORM over android.database.sqlite, only the members the app calls.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Entry point: one table per bean class (created on first use), rows mapped by field.
 */
public class LitePal {

    /**
     * Reads dbname, version and the mapped classes from assets/litepal.xml (defaults when it is missing) and opens
     * the database lazily. Calling it again reopens with the new context.
     */
    public static void initialize(Context context) {
        String name = "litepal";
        int version = 1;
        List<String> mapping = new ArrayList<>();
        // A missing or broken litepal.xml falls back to a database named litepal here, unlike
        // LitePal, which throws when dbname is not defined.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(parser.getName())) {
                    mapping.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            // no or broken litepal.xml: keep the defaults read so far
        }
        Context app = context.getApplicationContext();
        Tables.open(app != null ? app : context, name.endsWith(".db") ? name : name + ".db", version, mapping);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    /** All rows in id order, or, given ids, those rows in id order (missing ids are left out). */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return order("id").find(modelClass);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder clause = new StringBuilder("id IN (");
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return where(conditions).order("id").find(modelClass);
    }

    /** The row with the smallest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        return order("id").findFirst(modelClass);
    }

    /** Deletes the rows matching the conditions (all rows without conditions); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.deleteAll(modelClass, conditions);
    }

    /** Sets the given columns on the rows matching the conditions (all rows without); returns how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.updateAll(modelClass, values, conditions);
    }

    /** Saves every object in one transaction; false when any save failed. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return Tables.saveAll(collection);
    }
}
