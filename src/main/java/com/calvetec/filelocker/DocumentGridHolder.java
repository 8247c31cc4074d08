/*
 * Holds a document cell's thumbnail, title and extension views, found once at inflation and reused
 * through the view's tag.
 */
package com.calvetec.filelocker;

import android.widget.ImageView;
import android.widget.TextView;

class DocumentGridHolder {

    final DocumentGridAdapter owner;

    ImageView thumbnail;
    TextView title;
    TextView extension;

    DocumentGridHolder(DocumentGridAdapter owner) {
        this.owner = owner;
    }
}
