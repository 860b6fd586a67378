/* Stand-in for the Facebook SDK's AppInviteContent: an app invite (the stand-in's dialogs never show). */
package com.facebook.share.model;

public class AppInviteContent {

    private AppInviteContent() {
    }

    public static class Builder {

        /**
         * Both setters drop their values here, unlike the SDK's builder, which keeps them in the
         * content.
         */
        public Builder setApplinkUrl(String applinkUrl) {
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent();
        }
    }
}
