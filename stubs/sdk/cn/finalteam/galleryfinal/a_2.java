// Stand-in for GalleryFinal's CoreConfig and its builder, under the obfuscated names
// cn.finalteam.galleryfinal.a_2 and a_2.a_3 that the app calls (no registry serves GalleryFinal).
// The picker needs only the context from it; the image loader, theme, default function config,
// scroll listener and the two switches (a(boolean) debug, b(boolean)) are taken and not kept.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {

    final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static class a_3 {

        private final Context context;

        public a_3(Context context, ImageLoader imageLoader, h themeConfig) {
            this.context = context.getApplicationContext();
        }

        public a_3 a(boolean debug) {
            return this;
        }

        public a_3 b(boolean on) {
            return this;
        }

        public a_3 a(b_2 functionConfig) {
            return this;
        }

        public a_3 a(PauseOnScrollListener listener) {
            return this;
        }

        public a_2 a() {
            return new a_2(context);
        }
    }
}
