/*
 * Stand-in for Google Mobile Vision's Barcode (not served by Maven Central): the value that
 * BarcodeCaptureActivity returns in its "Barcode" extra. See README "Stand-ins".
 */
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    /** The decoded text as shown to the user. */
    public String displayValue;

    public Barcode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only displayValue crosses the parcel, unlike the full Barcode.
        dest.writeString(displayValue);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel source) {
            Barcode barcode = new Barcode();
            barcode.displayValue = source.readString();
            return barcode;
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
