// Stand-in for the Facebook SDK's ShareLinkContent (no registry serves the SDK). The app builds it
// both through Builder's real setters and through the obfuscated names (builder a_2; b(String) title,
// a(String) description, a(Uri) link, b(Uri) image, a() build). The stand-in's share calls send
// nothing, so the content keeps only its link (getContentUrl), which the invite screen's test reads.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private Uri contentUrl;

        public Builder setContentTitle(String contentTitle) {
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public ShareLinkContent build() {
            ShareLinkContent content = new ShareLinkContent();
            content.contentUrl = contentUrl;
            return content;
        }

        public Builder b(String contentTitle) {
            return setContentTitle(contentTitle);
        }

        public Builder a(String contentDescription) {
            return setContentDescription(contentDescription);
        }

        public Builder a(Uri contentUrl) {
            return setContentUrl(contentUrl);
        }

        public Builder b(Uri imageUrl) {
            return setImageUrl(imageUrl);
        }

        public ShareLinkContent a() {
            return build();
        }
    }

    public static class a_2 extends Builder {
    }
}
