// Stand-in for the Facebook SDK's ShareLinkContent (no registry serves the SDK). The app builds it
// both through Builder's real setters and through the obfuscated names (builder a_2; b(String) title,
// a(String) description, a(Uri) link, b(Uri) image, a() build). The content keeps what was set, for
// the share dialog stand-in to show.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final String contentTitle;
    private final String contentDescription;
    private final Uri contentUrl;
    private final Uri imageUrl;

    ShareLinkContent(Builder builder) {
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
        contentUrl = builder.contentUrl;
        imageUrl = builder.imageUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public static class Builder {
        private String contentTitle;
        private String contentDescription;
        private Uri contentUrl;
        private Uri imageUrl;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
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
