/*
 * Holds a billing product's id, name and price and parcels them by hand in a fixed order.
 */
package com.xeropan.student.model.billing

import android.os.Parcel
import android.os.Parcelable

data class Product(val id: String, val name: String, val price: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(name); dest.writeString(price)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Fields are read in the order writeToParcel writes them. A null string throws through !!,
         * so all three values must be non-null.
         */
        override fun createFromParcel(source: Parcel) = Product(source.readString()!!, source.readString()!!, source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Product>(size)
    }
}
