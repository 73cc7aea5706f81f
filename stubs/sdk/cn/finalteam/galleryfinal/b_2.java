// Stand-in for GalleryFinal's FunctionConfig and its builder, under the obfuscated names
// cn.finalteam.galleryfinal.b_2 and b_2.a_2 that the app calls (no registry serves GalleryFinal).
// Of the builder's settings the device's picker can honour only the most photos to pick, a(int).
// Its switches a..g(boolean) (camera, editing, cropping and the like) and the earlier picks to show
// as selected, a(List), have no counterpart there and are not kept.
package cn.finalteam.galleryfinal;

import java.util.List;

public class b_2 {

    final int maxSize;

    private b_2(int maxSize) {
        this.maxSize = maxSize;
    }

    public static class a_2 {

        private int maxSize = 1;

        public a_2 a(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public a_2 a(List<cn.finalteam.galleryfinal.c.b_2> selected) {
            return this;
        }

        public a_2 a(boolean on) {
            return this;
        }

        public a_2 b(boolean on) {
            return this;
        }

        public a_2 c(boolean on) {
            return this;
        }

        public a_2 d(boolean on) {
            return this;
        }

        public a_2 e(boolean on) {
            return this;
        }

        public a_2 f(boolean on) {
            return this;
        }

        public a_2 g(boolean on) {
            return this;
        }

        public b_2 a() {
            return new b_2(maxSize);
        }
    }
}
