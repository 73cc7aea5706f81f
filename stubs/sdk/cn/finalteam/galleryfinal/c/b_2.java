// Stand-in for GalleryFinal's PhotoInfo, under the obfuscated name cn.finalteam.galleryfinal.c.b_2
// that the app calls (no registry serves GalleryFinal): one picked photo, a() being its file path.
package cn.finalteam.galleryfinal.c;

public class b_2 {

    private final String photoPath;

    public b_2(String photoPath) {
        this.photoPath = photoPath;
    }

    public String a() {
        return photoPath;
    }
}
