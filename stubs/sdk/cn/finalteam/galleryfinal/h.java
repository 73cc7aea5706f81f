// Stand-in for GalleryFinal's ThemeConfig and its builder, under the obfuscated names
// cn.finalteam.galleryfinal.h and h.a_2 that the app calls (no registry serves GalleryFinal). The
// builder takes the theme's colours (a, b, d, e) and icons (f, g); the device's own picker draws
// with its own theme, so they are not kept.
package cn.finalteam.galleryfinal;

public class h {

    public static class a_2 {

        public a_2 a(int color) {
            return this;
        }

        public a_2 b(int color) {
            return this;
        }

        public a_2 d(int color) {
            return this;
        }

        public a_2 e(int color) {
            return this;
        }

        public a_2 f(int iconRes) {
            return this;
        }

        public a_2 g(int iconRes) {
            return this;
        }

        public h a() {
            return new h();
        }
    }
}
