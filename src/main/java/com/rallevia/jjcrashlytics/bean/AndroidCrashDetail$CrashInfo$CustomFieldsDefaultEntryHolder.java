/*
 * Builds once, at class load, a shared map-entry prototype whose key and value are both strings
 * that default to empty.
 */
package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.WireFormat.FieldType;
import com.google.protobuf.MapEntryLite;

public final class AndroidCrashDetail$CrashInfo$CustomFieldsDefaultEntryHolder
{

    public static final MapEntryLite defaultEntry;

    static 
    {
        FieldType fieldType = FieldType.STRING;
        // The one STRING field type is passed for both key and value.
        defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
