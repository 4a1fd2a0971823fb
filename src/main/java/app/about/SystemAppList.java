/*
 * Supplies a fixed, ordered list of 26 AppFeature entries, or a list of four radio buttons,
 * depending on which constructor is used. The list is a raw ArrayList, so both uses store untyped
 * elements, and the reader must cast each element to the type that constructor added.
 */
package app.about;

import android.widget.RadioButton;

import java.util.ArrayList;

import model.AppFeature;

public final class SystemAppList extends ArrayList {

    /**
     * Each entry passes AppFeature two resource ids, a package name, and one more resource id, in
     * that order. The order of the add calls is the order of the list, so reordering lines changes
     * what any index-based reader gets.
     */
    public SystemAppList() {
        this.add(new AppFeature(2131755161, 2131755162, "com.samsung.systemui.lockstar", 2131689500));
        this.add(new AppFeature(2131755177, 2131755178, "com.samsung.android.qstuner", 2131689512));
        this.add(new AppFeature(2131755183, 2131755184, "com.samsung.android.pluginrecents", 2131689526));
        this.add(new AppFeature(2131755151, 2131755152, "com.samsung.android.app.clockface", 2131689478));
        this.add(new AppFeature(2131755163, 2131755164, "com.samsung.android.multistar", 2131689504));
        this.add(new AppFeature(2131755165, 2131755166, "com.samsung.systemui.navillera", 2131689505));
        this.add(new AppFeature(2131755169, 2131755170, "com.samsung.android.app.captureplugin", 2131689508));
        this.add(new AppFeature(2131755157, 2131755158, "com.samsung.android.app.homestar", 2131689493));
        this.add(new AppFeature(2131755179, 2131755180, "com.samsung.android.app.routineplus", 2131689514));
        this.add(new AppFeature(2131755171, 2131755172, "com.samsung.systemui.notilus", 2131689509));
        this.add(new AppFeature(2131755175, 2131755176, "com.samsung.android.pentastic", 2131689511));
        this.add(new AppFeature(2131755187, 2131755188, "com.samsung.android.wonderland.wallpaper", 2131689530));
        this.add(new AppFeature(2131755185, 2131755186, "com.samsung.android.themedesigner", 2131689527));
        this.add(new AppFeature(2131755167, 2131755168, "com.samsung.android.app.goodcatch", 2131689507));
        this.add(new AppFeature(2131755173, 2131755174, "com.samsung.android.sidegesturepad", 2131689510));
        this.add(new AppFeature(2131755153, 2131755154, "com.samsung.android.edgelightingeffectunit", 2131689484));
        this.add(new AppFeature(2131755155, 2131755156, "com.samsung.android.app.edgetouch", 2131689485));
        this.add(new AppFeature(2131755181, 2131755182, "com.samsung.android.soundassistant", 2131689518));
        this.add(new AppFeature(2131755159, 2131755160, "com.samsung.android.keyscafe", 2131689497));
        this.add(new AppFeature(2131755137, 2131755138, "com.android.samsung.icebox", 2131689486));
        this.add(new AppFeature(2131755135, 2131755136, "com.android.samsung.batteryusage", 2131689475));
        this.add(new AppFeature(2131755133, 2131755134, "com.samsung.android.statsd", 2131689474));
        this.add(new AppFeature(2131755139, 2131755140, "com.samsung.android.appbooster", 2131689492));
        this.add(new AppFeature(2131755145, 2131755146, "com.samsung.android.thermalguardian", 2131689528));
        this.add(new AppFeature(2131755143, 2131755144, "com.samsung.android.memoryguardian", 2131689502));
        this.add(new AppFeature(2131755141, 2131755142, "com.samsung.android.mediaguardian", 2131689501));
    }

    /**
     * Stores only the four given buttons, kept in the order they are passed.
     */
    public SystemAppList(RadioButton first, RadioButton second, RadioButton third, RadioButton fourth) {
        this.add(first);
        this.add(second);
        this.add(third);
        this.add(fourth);
    }

}
