/*
 * Holds a learning expression and parcels it by hand so it can travel in bundles and intents.
 */
package com.xeropan.student.model.learning.expression

import android.os.Parcel
import android.os.Parcelable

data class Expression(val id: Long, val text: String, val translation: String, val moduleId: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id); dest.writeString(text); dest.writeString(translation); dest.writeLong(moduleId)
    }

    companion object CREATOR : Parcelable.Creator<Expression> {
        /**
         * Reads the fields in the exact order they are written above: id, text, translation,
         * moduleId. Changing one side without the other mixes up the fields.
         */
        override fun createFromParcel(source: Parcel) = Expression(source.readLong(), source.readString()!!, source.readString()!!, source.readLong())
        override fun newArray(size: Int) = arrayOfNulls<Expression>(size)
    }
}

data class ExpressionReference(val expression: Expression, val translation: String)
