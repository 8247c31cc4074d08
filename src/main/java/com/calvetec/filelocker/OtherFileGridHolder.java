/*
 * Holds an other-file cell's thumbnail, name and extension views so that recycled cells skip the
 * lookups.
 */
package com.calvetec.filelocker;

import android.widget.ImageView;
import android.widget.TextView;

class OtherFileGridHolder {

    final OtherFileGridAdapter owner;

    ImageView thumbnail;
    TextView name;
    TextView extension;

    OtherFileGridHolder(OtherFileGridAdapter owner) {
        this.owner = owner;
    }
}
