/* Stand-in for the Facebook SDK's ShareLinkContent: a link to share (the stand-in's dialogs never show). */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private ShareLinkContent() {
    }

    public static class Builder {

        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
