// Library code that R8 merged into AppHelper: attribute arrays, colour matrices, Material shape,
// CardView, SwipeDismissBehavior, Toolbar, view-tree owner tags, jsoup's node traversal,
// ConstraintLayout's chain solver, colour and Lottie parser utilities, and two unused helpers
// (dispatchTask, fetch). The real libraries run these. Kept out of the build (pom.xml).
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView$a;
import androidx.lifecycle.w;

import cardview.CardDelegate;
import cardview.RoundRectDrawable;
import cardview.ShadowPadding;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.calvomex.samhelper.SamHelper;

import common.ColorConverter;
import common.FragmentHelper;

import elevation.ElevationOverlay;

import helper.Validate;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import json.JsonReadException;
import json.JsonReader;

import layout.Anchor;
import layout.ChainHead;
import layout.Widget;
import layout.WidgetContainer;

import locale.LocaleStore;
import locale.LocaleUtils;

import net.HttpResponse;

import nodes.Node;

import parser.ValueParser;

import permission.PermissionUtils;

import reflect.ObjectFactory;

import registry.Registry;

import scope.Scope;

import select.NodeVisitor;

import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeDrawable;
import shape.ShapePath;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

import task.Task;
import task.TaskHandler;

import tools.SignatureChecker;
import tools.ToastUtils;

import ui.ViewElevation;


public class AppHelperLibrary extends AppHelper implements ViewCallback, ObjectFactory, ValueParser {

    /**
     * One shared instance, created at class load with the no-argument constructor.
     */
    public static final AppHelper helper = new AppHelper();
    public static boolean initialized;

    /**
     * Each array lists attribute ids, with framework android.R.attr values first and app
     * attributes after them as numbers. When such an array is passed to obtainStyledAttributes,
     * each value comes back at the index of its id here, so entries must not be reordered or
     * removed.
     */
    public static final int[] viewAttrs = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, 2130903399, 2130903422, 2130903660, 2130903661, 2130903988};
    public static final int[] colorAttrs = {2130903656, 2130903657, 2130903658};
    public static final int[] frameAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            2130903113, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135,
            2130903497, 2130903702, 2130903703, 2130903704, 2130903817, 2130903819, 2130903820, 2130903823, 2130903895,
            2130903898};
    public static final int[] sizeAttrs = {android.R.attr.minWidth, android.R.attr.minHeight, 2130903171, 2130903172,
            2130903173, 2130903175, 2130903176, 2130903177, 2130903313, 2130903314, 2130903316, 2130903317, 2130903319};
    public static final int[] textAttrs = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            2130903197, 2130903198, 2130903202, 2130903203, 2130903205, 2130903206, 2130903207, 2130903209, 2130903210,
            2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903220, 2130903221, 2130903222, 2130903224,
            2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903413, 2130903509,
            2130903522, 2130903526, 2130903877, 2130903895, 2130903898, 2130903905, 2130904089, 2130904104};
    public static final int[] gridAttrs = {2130903196, 2130903216, 2130903217, 2130903218, 2130903892, 2130903911, 2130903912};
    public static final int[] pairAttrs = {2130903234, 2130903237};
    public static final int[] tripleAttrs = {2130903235, 2130903733, 2130903893};
    public static final int[] groupAttrs = {2130903249, 2130903250, 2130903251, 2130903320, 2130903424, 2130903425, 2130903426,
            2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903438, 2130903493, 2130903748, 2130903883,
            2130903885, 2130903989, 2130904129, 2130904131, 2130904132, 2130904139, 2130904143};
    public static final int[] pairAttrs2 = {2130903594, 2130903595};
    public static final int[] pairAttrs3 = {2130903125, 2130903126};
    /**
     * Holds only the first id of pairAttrs3.
     */
    public static final int[] singleAttr = {2130903125};
    public static final int[] pairAttrs4 = {2130903570, 2130903664};
    public static final int[] foregroundAttrs = {android.R.attr.foreground, android.R.attr.foregroundGravity, 2130903494};
    public static final int[] inputTypeAttrs = {android.R.attr.inputType};
    public static final int[] insetAttrs = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, 2130903113, 2130903114,
            2130903329, 2130903399, 2130903521, 2130903523, 2130903524, 2130903525, 2130903527, 2130903528, 2130903877,
            2130903895, 2130903898, 2130903990, 2130903991};
    public static final int[] tripleAttrs2 = {2130903195, 2130903892, 2130903912};
    public static final int[] windowAttrs = {android.R.attr.windowFullscreen, 2130903354, 2130903355, 2130903356, 2130903357,
            2130903804, 2130903863, 2130904204, 2130904205, 2130904206};
    public static final int[] insetAttrs2 = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, 2130903551, 2130903563, 2130903564, 2130903571, 2130903572, 2130903576};
    public static final int[] checkableAttrs = {android.R.attr.checkable, 2130903174, 2130903197, 2130903199, 2130903200, 2130903201,
            2130903202, 2130903877, 2130903895, 2130903898, 2130903984, 2130903990, 2130903991};
    public static final int[] tripleAttrs3 = {2130903169, 2130903189, 2130904176};
    /**
     * Same ids as tripleAttrs3 without its middle entry.
     */
    public static final int[] pairAttrs5 = {2130903169, 2130904176};
    public static final int[] pairAttrs6 = {2130903895, 2130903898};
    public static final int[] spacingAttrs = {android.R.attr.letterSpacing, android.R.attr.lineHeight, 2130903663};
    /**
     * Differs from spacingAttrs only in its first entry, textAppearance in place of letterSpacing.
     */
    public static final int[] appearanceAttrs = {android.R.attr.textAppearance, android.R.attr.lineHeight, 2130903663};
    public static final int[] tripleAttrs4 = {2130903798, 2130903999, 2130904130};
    public static final int[] singleAttr2 = {2130903733};
    public static final int[] singleAttr3 = {2130903132};
    public static final int[] manyAttrs = {2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903330, 2130903331,
            2130903332, 2130903333, 2130903334};
    public static final int[] manyAttrs2 = {2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319,
            2130903895, 2130903898, 2130903990, 2130903991};
    public static final int[] sizeAttrs2 = {android.R.attr.maxWidth, 2130903076, 2130903089, 2130903110, 2130903113, 2130903114,
            2130903399, 2130903743};
    public static final int[] singleAttr4 = {2130904176};
    public static final int[] typefaceAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, 2130903482, 2130903491, 2130904044, 2130904099};
    public static final int[] singleAttr5 = {2130904094};
    public static final int[] editTextAttrs = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150,
            2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903335, 2130903336, 2130903337,
            2130903338, 2130903339, 2130903340, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410,
            2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903423, 2130903504,
            2130903505, 2130903506, 2130903507, 2130903512, 2130903513, 2130903514, 2130903515, 2130903827, 2130903828,
            2130903829, 2130903830, 2130903831, 2130903840, 2130903841, 2130903842, 2130903849, 2130903850, 2130903851,
            2130903895, 2130903898, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130904003, 2130904004,
            2130904005};
    public static final int[] tripleAttrs5 = {android.R.attr.textAppearance, 2130903411, 2130903412};
    public static final int[] manyAttrs3 = {2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690,
            2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699,
            2130903700};
    public static final int[] manyAttrs4 = {2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935,
            2130903936, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941, 2130903942, 2130903943, 2130903944,
            2130903945, 2130903946, 2130903947, 2130903948, 2130903949, 2130903950, 2130903951, 2130903952, 2130903953,
            2130903954, 2130903955, 2130903956, 2130903957, 2130903958, 2130903959, 2130903960, 2130903961, 2130903962,
            2130903963, 2130903964, 2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971,
            2130903972, 2130903973};
    public static final int[] idAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    /**
     * Same as idAttrs without android.R.attr.id, so the tag moves from index 2 to index 1.
     */
    public static final int[] nameAttrs = {android.R.attr.name, android.R.attr.tag};
    public static final int[] pairAttrs7 = {2130903580, 2130903987};
    public static final int[] layoutAttrs = {android.R.attr.layout_gravity, 2130903591, 2130903592, 2130903593, 2130903642,
            2130903652, 2130903653};
    public static final int[] colorStopAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130903084,
            2130903581};
    public static final int[] pairAttrs8 = {2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130903481, 2130903490, 2130903491,
            2130903492, 2130904173};
    public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY};
    public static final int[] offsetAttrs = {android.R.attr.color, android.R.attr.offset};
    /**
     * Each row is one linear combination of X, Y and Z. Multiplying this matrix by rgbToXyzMatrix
     * gives the identity to about four decimals; for example, the first row times the first column
     * yields 0.74722 + 0.25196 + 0.00082 ≈ 1.0000.
     */
    public static final float[][] xyzToRgbMatrix = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    /**
     * Inverse of xyzToRgbMatrix, mapping those three values back to X, Y and Z.
     */
    public static final float[][] rgbToXyzMatrix = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * The D65 reference white in XYZ, with Y scaled to 100. labToArgb multiplies its normalized X,
     * Y and Z by these to get absolute values.
     */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};
    /**
     * The sRGB linear-to-XYZ matrix for D65. Its middle row, 0.2126, 0.7152 and 0.0722, gives the
     * luminance Y from linear red, green and blue.
     */
    public static final float[][] srgbToXyzMatrix = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};

    /**
     * Only 1 selects a cut corner. 0, 2 or any other value, negative ones included, gets a rounded
     * corner.
     */
    public static AppHelper createHelper(int n) {
        if (n != 0) {
            if (n == 1) {
                return new CutCorner();
            } else {
                return new RoundedCorner();
            }
        } else {
            return new RoundedCorner();
        }
    }
    /**
     * Does nothing when the card layer has no elevation overlay or the overlay is disabled.
     */
    public static void syncElevation(View view, ShapeDrawable cardLayer) {
        ElevationOverlay overlay = cardLayer.state.overlay;
        if (overlay != null && overlay.enabled) {
            float elevation = ViewElevation.getParentElevation(view);
            ShapeDrawable.DrawableState state = cardLayer.state;
            // parentElevation is rewritten, and updateElevation called, only when the value read
            // from the view's parents differs. Repeated calls with an unchanged hierarchy
            // therefore do no work.
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                cardLayer.updateElevation();
            }
        }
    }

    // Depth-first walk over the node tree that tolerates nodes being removed or replaced by the visitor
    public static void traverse(NodeVisitor visitor, Node root) {
        // A null root fails at once in Validate.notNull instead of part way through the visit.
        Validate.notNull(root);
        Node node = root;
        int depth = 0;
        while (node != null) {
            // The parent, its child count and the next sibling are read before head runs, because
            // head may detach or replace the node and these values are the only way back into the
            // tree afterwards.
            Node parent = node.parentNode;
            int childCount = parent != null ? parent.childNodeSize() : 0;
            Node next = node.nextSibling();
            visitor.head(node, depth);
            // A node that had a parent before head and has none after it was detached by the
            // visitor.
            if (parent != null && node.parentNode == null) {
                // A changed child count means the node was removed. The walk goes on to the saved
                // next sibling or, when the node was the last child, back to the parent one level
                // up.
                if (childCount != parent.childNodeSize()) {
                    if (next == null) {
                        depth--;
                        node = parent;
                        continue;
                    }
                    node = next;
                    continue;
                }
                // An unchanged count means the node was replaced in place, so the walk continues
                // with whatever node now sits at its sibling index.
                node = parent.childNode(node.siblingIndex);
            }
            // Children are entered before siblings, and each step down adds one to depth.
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                depth++;
                continue;
            }
            // Climbing stops at depth 0 or at a node with a next sibling, calling tail on every
            // node passed. For a root with one leaf child the calls are head(root,0),
            // head(leaf,1), tail(leaf,1), then tail(root,0) at the root, and the loop stops.
            for (; node.nextSibling() == null && depth > 0; node = node.parentNode, depth--) {
                visitor.tail(node, depth);
            }
            visitor.tail(node, depth);
            // Stopping at the root keeps the walk inside the subtree even when the root has
            // siblings.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

    // Resolves the chains of the container for one orientation and adds their constraints to the solver
    public static void applyChainConstraints(WidgetContainer container, LinearSystem system, ArrayList list, int orientation) {
        int offset;
        int chainsSize;
        ChainHead[] chainsArray;
        // Horizontal chains use anchors 0 and 1 as begin and end, vertical chains anchors 2 and 3,
        // so offset and offset + 1 pick the right pair. For orientation 1, for example, begin is
        // anchor 2 and end is anchor 3.
        if (orientation == 0) {
            chainsSize = container.horizontalChainsSize;
            chainsArray = container.horizontalChainsArray;
            offset = 0;
        } else {
            chainsSize = container.verticalChainsSize;
            chainsArray = container.verticalChainsArray;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead chainHead = chainsArray[chainIndex];
            boolean defined = chainHead.defined;
            SolverVariable lastTargetVariable = null;
            // The walk that fills the chain head runs only while defined is false. defined is set
            // after it, so later calls reuse the counts, weights and links gathered here.
            if (!defined) {
                // The anchor index comes from the chain head's own orientation: 0 for horizontal
                // and 2 for vertical.
                int anchorOffset = chainHead.orientation * 2;
                Widget widget = chainHead.first;
                Widget previous = widget;
                boolean done = false;
                while (!done) {
                    // Every widget is counted, gone ones too. Its next-in-chain and next-match
                    // links for this orientation are cleared, so links from an earlier walk cannot
                    // survive.
                    chainHead.widgetsCount++;
                    Widget[] nextChain = widget.nextChainWidget;
                    int chainOrientation = chainHead.orientation;
                    nextChain[chainOrientation] = null;
                    widget.nextMatchConstraintsWidget[chainOrientation] = null;
                    // Widgets with visibility 8, the value of View.GONE, are counted but never
                    // become first or last visible and never join the match lists.
                    if (widget.visibility != 8) {
                        if (widget.getDimensionBehaviour(chainOrientation) != 3) {
                            int lastOrientation = chainHead.orientation;
                        }
                        widget.anchors[anchorOffset].getMargin();
                        Anchor[] anchors = widget.anchors;
                        int endOffset = anchorOffset + 1;
                        anchors[endOffset].getMargin();
                        widget.anchors[anchorOffset].getMargin();
                        widget.anchors[endOffset].getMargin();
                        if (chainHead.firstVisibleWidget == null) {
                            chainHead.firstVisibleWidget = widget;
                        }
                        chainHead.lastVisibleWidget = widget;
                        int[] behaviors = widget.dimensionBehaviors;
                        int headOrientation = chainHead.orientation;
                        // A widget counts as a match widget when its behaviour here is 3 and its
                        // resolved default is 0, 3 or 2. Only positive weights are added to
                        // totalWeight.
                        if (behaviors[headOrientation] == 3) {
                            int[] matchDefaults = widget.resolvedMatchConstraintDefault;
                            if (matchDefaults[headOrientation] == 0 || matchDefaults[headOrientation] == 3
                                    || matchDefaults[headOrientation] == 2) {
                                chainHead.widgetsMatchCount++;
                                float[] weights = widget.weight;
                                float weight = weights[headOrientation];
                                if (weight > 0.0F) {
                                    chainHead.totalWeight += weights[headOrientation];
                                }
                                // Widgets with default 0 or 3 also go into the weighted list. A
                                // negative weight marks the chain as having undefined weights, and
                                // any other weight as having defined ones. With weights -1 and 2,
                                // both flags end up true, which makes hasComplexMatchWeights true
                                // below.
                                if (widget.visibility != 8 && behaviors[headOrientation] == 3
                                        && (matchDefaults[headOrientation] == 0 || matchDefaults[headOrientation] == 3)) {
                                    if (weight < 0.0F) {
                                        chainHead.hasUndefinedWeights = true;
                                    } else {
                                        chainHead.hasDefinedWeights = true;
                                    }
                                    if (chainHead.weightedMatchConstraintsWidgets == null) {
                                        chainHead.weightedMatchConstraintsWidgets = new ArrayList<>();
                                    }
                                    chainHead.weightedMatchConstraintsWidgets.add(widget);
                                }
                                // Match widgets are linked in chain order through
                                // nextMatchConstraintsWidget, from the first one recorded to the
                                // last.
                                if (chainHead.firstMatchConstraintWidget == null) {
                                    chainHead.firstMatchConstraintWidget = widget;
                                }
                                Widget lastMatch = chainHead.lastMatchConstraintWidget;
                                if (lastMatch != null) {
                                    lastMatch.nextMatchConstraintsWidget[chainHead.orientation] = widget;
                                }
                                chainHead.lastMatchConstraintWidget = widget;
                            }
                        }
                    }
                    // The first widget is its own previous, so the link is skipped for it.
                    if (previous != widget) {
                        previous.nextChainWidget[chainHead.orientation] = widget;
                    }
                    // The next widget is accepted only when this widget's end anchor targets it
                    // and its begin anchor targets this widget back. A one-sided link ends the
                    // chain, and the current widget becomes last.
                    Anchor nextTarget = widget.anchors[anchorOffset + 1].target;
                    Widget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        Anchor[] nextAnchors = next.anchors;
                        if (nextAnchors[anchorOffset].target == null || nextAnchors[anchorOffset].target.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                Widget firstVisible = chainHead.firstVisibleWidget;
                if (firstVisible != null) {
                    firstVisible.anchors[anchorOffset].getMargin();
                }
                Widget lastVisible = chainHead.lastVisibleWidget;
                if (lastVisible != null) {
                    Anchor[] lastAnchors = lastVisible.anchors;
                    anchorOffset++;
                    lastAnchors[anchorOffset].getMargin();
                }
                // In a horizontal right-to-left chain the head is the last widget, otherwise the
                // first. The head supplies the chain style and bias read below.
                chainHead.last = widget;
                if (chainHead.orientation == 0 && chainHead.isRtl) {
                    chainHead.head = widget;
                } else {
                    chainHead.head = chainHead.first;
                }
                chainHead.hasComplexMatchWeights = chainHead.hasDefinedWeights && chainHead.hasUndefinedWeights;
            }
            chainHead.defined = true;
            // A null list means every chain is applied; otherwise only chains whose first widget
            // is in the list are applied.
            if (list == null || list.contains(chainHead.first)) {
                Widget first = chainHead.first;
                Widget last = chainHead.last;
                Widget firstVisibleWidget = chainHead.firstVisibleWidget;
                Widget lastVisibleWidget = chainHead.lastVisibleWidget;
                Widget head = chainHead.head;
                float totalWeights = chainHead.totalWeight;
                // When the container's behaviour in this orientation is 2, extra constraints below
                // keep every widget inside it.
                boolean isWrapContent = container.dimensionBehaviors[orientation] == 2;
                boolean isChainSpread;
                boolean isChainSpreadInside;
                boolean isChainPacked;
                if (orientation == 0) {
                    // The chain style is read from the head, so in a right-to-left chain it comes
                    // from the last widget. Styles 0, 1 and 2 set the spread, spread-inside and
                    // packed flags.
                    int chainStyle = head.horizontalChainStyle;
                    isChainSpread = chainStyle == 0;
                    isChainSpreadInside = chainStyle == 1;
                    isChainPacked = chainStyle == 2;
                } else {
                    int chainStyle = head.verticalChainStyle;
                    isChainSpread = chainStyle == 0;
                    isChainSpreadInside = chainStyle == 1;
                    isChainPacked = chainStyle == 2;
                }
                Widget widget = first;
                boolean done = false;
                while (!done) {
                    Anchor begin = widget.anchors[offset];
                    // Base strength is 1 in a packed chain and 4 otherwise. Later widgets of a
                    // packed chain use 8, and a spread match widget in a non-packed chain uses 5.
                    int strength = isChainPacked ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean isSpreadMatch = widget.dimensionBehaviors[orientation] == 3
                            && widget.resolvedMatchConstraintDefault[orientation] == 0;
                    Anchor beginTarget = begin.target;
                    // For every widget but the first, the margin of the anchor it targets is added
                    // to its own margin.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (isChainPacked && widget != first && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    Anchor target = begin.target;
                    if (target != null) {
                        // The begin anchor may never come before its target plus the margin. The
                        // first visible widget holds this at strength 6, and the others at 8.
                        if (widget == firstVisibleWidget) {
                            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6);
                        } else {
                            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8);
                        }
                        if (isSpreadMatch && !isChainPacked) {
                            strength = 5;
                        }
                        // Strength 5 replaces the base only for the first visible widget of a
                        // packed chain that sits in a barrier in this orientation.
                        int equalityStrength = widget == firstVisibleWidget && isChainPacked && widget.inBarrier[orientation]
                                ? 5 : strength;
                        system.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                    }
                    // When wrapping, a match widget may not end before it begins, and every widget
                    // must begin at or after the container's begin.
                    if (isWrapContent) {
                        if (widget.visibility != 8 && widget.dimensionBehaviors[orientation] == 3) {
                            Anchor[] anchors = widget.anchors;
                            system.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5);
                        }
                        system.addGreaterThan(widget.anchors[offset].solverVariable, container.anchors[offset].solverVariable,
                                0, 8);
                    }
                    // The same two-way link test as in the first walk moves along the chain. The
                    // loop ends at the widget whose end link is not returned.
                    Anchor nextTarget = widget.anchors[offset + 1].target;
                    Widget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        Anchor[] nextAnchors = next.anchors;
                        if (nextAnchors[offset].target == null || nextAnchors[offset].target.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // When the last widget's end has a target, the last visible widget's end is pulled
                // to it. This is at strength 5 for a spread match widget bound to the container,
                // or at 4 in a packed chain bound to the container, and the end is always kept at
                // or before that target at strength 6.
                if (lastVisibleWidget != null) {
                    Anchor[] lastAnchors = last.anchors;
                    int endOffset = offset + 1;
                    if (lastAnchors[endOffset].target != null) {
                        Anchor end = lastVisibleWidget.anchors[endOffset];
                        Anchor endTarget;
                        if (lastVisibleWidget.dimensionBehaviors[orientation] == 3
                                && lastVisibleWidget.resolvedMatchConstraintDefault[orientation] == 0 && !isChainPacked
                                && (endTarget = end.target).owner == container) {
                            system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                        } else if (isChainPacked) {
                            Anchor packedTarget = end.target;
                            if (packedTarget.owner == container) {
                                system.addEquality(end.solverVariable, packedTarget.solverVariable, -end.getMargin(), 4);
                            }
                        }
                        system.addLowerThan(end.solverVariable, last.anchors[endOffset].target.solverVariable,
                                -end.getMargin(), 6);
                    }
                }
                // A wrapping container's end must lie at or after the last widget's end plus its
                // margin.
                if (isWrapContent) {
                    Anchor[] containerAnchors = container.anchors;
                    int endOffset = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endOffset].solverVariable;
                    Anchor[] lastAnchors = last.anchors;
                    system.addGreaterThan(containerEnd, lastAnchors[endOffset].solverVariable,
                            lastAnchors[endOffset].getMargin(), 8);
                }
                // Sizes are shared out only when two or more widgets have weights.
                ArrayList<Widget> weighted = chainHead.weightedMatchConstraintsWidgets;
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // With only undefined weights, every match widget counts as weight 1, so
                        // the total becomes the match count.
                        if (chainHead.hasUndefinedWeights && !chainHead.hasComplexMatchWeights) {
                            totalWeights = chainHead.widgetsMatchCount;
                        }
                        Widget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            Widget match = weighted.get(index);
                            float currentWeight = match.weight[orientation];
                            SolverVariable endVariable;
                            SolverVariable beginVariable;
                            int strength;
                            constrain: {
                                // A negative weight asks for zero size at strength 4 when defined
                                // and undefined weights are mixed; without that mix it is treated
                                // as weight 1.
                                if (currentWeight < 0.0F) {
                                    if (chainHead.hasComplexMatchWeights) {
                                        Anchor[] matchAnchors = match.anchors;
                                        endVariable = matchAnchors[offset + 1].solverVariable;
                                        beginVariable = matchAnchors[offset].solverVariable;
                                        strength = 4;
                                        break constrain;
                                    }
                                    currentWeight = 1.0F;
                                }
                                // A zero weight asks for zero size at strength 8 and does not
                                // become the previous widget for the next ratio.
                                if (currentWeight != 0.0F) {
                                    if (lastMatch != null) {
                                        Anchor[] lastAnchors = lastMatch.anchors;
                                        SolverVariable begin = lastAnchors[offset].solverVariable;
                                        int endOffset = offset + 1;
                                        SolverVariable end = lastAnchors[endOffset].solverVariable;
                                        Anchor[] currentAnchors = match.anchors;
                                        SolverVariable nextBegin = currentAnchors[offset].solverVariable;
                                        SolverVariable nextEnd = currentAnchors[endOffset].solverVariable;
                                        ArrayRow row = system.createRow();
                                        row.constantValue = 0.0F;
                                        // Each row reads (begin - end) + ratio × (nextEnd -
                                        // nextBegin) = 0, so the previous widget's size is ratio
                                        // times the current one's. With weights 1 and 2 and a
                                        // total of 3, the ratio is (1/3) / (2/3) = 0.5. Equal
                                        // weights or a zero total give ratio 1, which means equal
                                        // sizes.
                                        if (totalWeights != 0.0F && lastWeight != currentWeight) {
                                            if (lastWeight == 0.0F) {
                                                row.variables.put(begin, 1.0F);
                                                row.variables.put(end, -1.0F);
                                            } else if (currentWeight == 0.0F) {
                                                row.variables.put(nextBegin, 1.0F);
                                                row.variables.put(nextEnd, -1.0F);
                                            } else {
                                                float ratio = lastWeight / totalWeights / (currentWeight / totalWeights);
                                                row.variables.put(begin, 1.0F);
                                                row.variables.put(end, -1.0F);
                                                row.variables.put(nextEnd, ratio);
                                                row.variables.put(nextBegin, -ratio);
                                            }
                                        } else {
                                            row.variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                            row.variables.put(nextEnd, 1.0F);
                                            row.variables.put(nextBegin, -1.0F);
                                        }
                                        system.addConstraint(row);
                                    }
                                    lastWeight = currentWeight;
                                    lastMatch = match;
                                    continue;
                                }
                                Anchor[] matchAnchors = match.anchors;
                                endVariable = matchAnchors[offset + 1].solverVariable;
                                beginVariable = matchAnchors[offset].solverVariable;
                                strength = 8;
                            }
                            system.addEquality(endVariable, beginVariable, 0, strength);
                        }
                    }
                }
                // A chain with one visible widget, or any packed chain, is centered as a block
                // between the first widget's begin target and the last one's end target, using the
                // head's bias at strength 7. Nothing is added when either target is missing.
                if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isChainPacked)) {
                    Anchor begin = first.anchors[offset];
                    Anchor[] lastAnchors = last.anchors;
                    int endOffset = offset + 1;
                    Anchor end = lastAnchors[endOffset];
                    Anchor beginTargetAnchor = begin.target;
                    SolverVariable beginTarget;
                    if (beginTargetAnchor != null) {
                        beginTarget = beginTargetAnchor.solverVariable;
                    } else {
                        beginTarget = null;
                    }
                    Anchor endTargetAnchor = end.target;
                    SolverVariable endTarget;
                    if (endTargetAnchor != null) {
                        endTarget = endTargetAnchor.solverVariable;
                    } else {
                        endTarget = null;
                    }
                    Anchor visibleBegin = firstVisibleWidget.anchors[offset];
                    if (lastVisibleWidget != null) {
                        // The end used is the last visible widget's, so gone trailing widgets take
                        // no space.
                        end = lastVisibleWidget.anchors[endOffset];
                    }
                    if (beginTarget != null && endTarget != null) {
                        float bias = orientation == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
                        int beginMargin = visibleBegin.getMargin();
                        int endMargin = end.getMargin();
                        system.addCentering(visibleBegin.solverVariable, beginTarget, beginMargin, bias, endTarget,
                                end.solverVariable, endMargin, 7);
                    }
                } else if (isChainSpread && firstVisibleWidget != null) {
                    int matchCount = chainHead.widgetsMatchCount;
                    boolean applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount;
                    Widget previousVisible = firstVisibleWidget;
                    Widget nextWidget;
                    for (Widget current = previousVisible; current != null; current = nextWidget) {
                        for (nextWidget = current.nextChainWidget[orientation]; nextWidget != null && nextWidget.visibility == 8;
                                nextWidget = nextWidget.nextChainWidget[orientation]) {}
                        if (nextWidget != null || current == lastVisibleWidget) {
                            Anchor beginAnchor = current.anchors[offset];
                            SolverVariable beginVariable = beginAnchor.solverVariable;
                            Anchor beginTargetAnchor = beginAnchor.target;
                            SolverVariable beginTarget;
                            if (beginTargetAnchor != null) {
                                beginTarget = beginTargetAnchor.solverVariable;
                            } else {
                                beginTarget = null;
                            }
                            Anchor previousEnd;
                            if (previousVisible != current) {
                                previousEnd = previousVisible.anchors[offset + 1];
                                beginTarget = previousEnd.solverVariable;
                            } else if (current == firstVisibleWidget) {
                                Anchor[] firstAnchors = first.anchors;
                                if (firstAnchors[offset].target == null) {
                                    beginTarget = null;
                                } else {
                                    previousEnd = firstAnchors[offset].target;
                                    beginTarget = previousEnd.solverVariable;
                                }
                            }
                            int beginMargin = beginAnchor.getMargin();
                            Anchor[] currentAnchors = current.anchors;
                            int endOffset = offset + 1;
                            int endMargin = currentAnchors[endOffset].getMargin();
                            Anchor nextAnchor;
                            SolverVariable endTarget;
                            if (nextWidget != null) {
                                nextAnchor = nextWidget.anchors[offset];
                                endTarget = nextAnchor.solverVariable;
                            } else {
                                // The last visible widget takes the last widget's end target as
                                // its end.
                                nextAnchor = last.anchors[endOffset].target;
                                if (nextAnchor == null) {
                                    endTarget = null;
                                } else {
                                    endTarget = nextAnchor.solverVariable;
                                }
                            }
                            SolverVariable endVariable = current.anchors[endOffset].solverVariable;
                            if (nextAnchor != null) {
                                endMargin += nextAnchor.getMargin();
                            }
                            int margin = previousVisible.anchors[endOffset].getMargin() + beginMargin;
                            if (beginVariable != null && beginTarget != null && endTarget != null && endVariable != null) {
                                if (current == firstVisibleWidget) {
                                    margin = firstVisibleWidget.anchors[offset].getMargin();
                                }
                                system.addCentering(beginVariable, beginTarget, margin, 0.5F, endTarget, endVariable,
                                        current == lastVisibleWidget ? lastVisibleWidget.anchors[endOffset].getMargin() : endMargin,
                                        applyFixedEquality ? 8 : 5);
                            }
                        }
                        if (current.visibility != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (isChainSpreadInside && firstVisibleWidget != null) {
                    int matchCount = chainHead.widgetsMatchCount;
                    boolean applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount;
                    Widget current = firstVisibleWidget;
                    Widget previousVisible = current;
                    Widget nextWidget;
                    for (; current != null; current = nextWidget) {
                        for (nextWidget = current.nextChainWidget[orientation]; nextWidget != null && nextWidget.visibility == 8;
                                nextWidget = nextWidget.nextChainWidget[orientation]) {}
                        if (current != firstVisibleWidget && current != lastVisibleWidget && nextWidget != null) {
                            // When the next visible widget is the last visible one, the current
                            // widget is centered between its neighbour's end and the last visible
                            // widget's begin.
                            if (nextWidget == lastVisibleWidget) {
                                nextWidget = null;
                            }
                            Anchor beginAnchor = current.anchors[offset];
                            SolverVariable beginVariable = beginAnchor.solverVariable;
                            Anchor[] previousAnchors = previousVisible.anchors;
                            int endOffset = offset + 1;
                            SolverVariable beginTarget = previousAnchors[endOffset].solverVariable;
                            int beginMargin = beginAnchor.getMargin();
                            int endMargin = current.anchors[endOffset].getMargin();
                            Anchor nextAnchor;
                            SolverVariable nextBeginVariable;
                            Anchor endAnchor;
                            SolverVariable endVariable;
                            if (nextWidget != null) {
                                nextAnchor = nextWidget.anchors[offset];
                                nextBeginVariable = nextAnchor.solverVariable;
                                endAnchor = nextAnchor.target;
                                if (endAnchor == null) {
                                    endVariable = null;
                                } else {
                                    endVariable = endAnchor.solverVariable;
                                }
                            } else {
                                nextAnchor = lastVisibleWidget.anchors[offset];
                                if (nextAnchor != null) {
                                    nextBeginVariable = nextAnchor.solverVariable;
                                } else {
                                    nextBeginVariable = null;
                                }
                                endAnchor = current.anchors[endOffset];
                                endVariable = endAnchor.solverVariable;
                            }
                            int nextMargin = nextAnchor != null ? nextAnchor.getMargin() + endMargin : endMargin;
                            int margin = previousVisible.anchors[endOffset].getMargin() + beginMargin;
                            int strength = applyFixedEquality ? 8 : 4;
                            if (beginVariable != null && beginTarget != null && nextBeginVariable != null && endVariable != null) {
                                system.addCentering(beginVariable, beginTarget, margin, 0.5F, nextBeginVariable, endVariable,
                                        nextMargin, strength);
                            }
                        }
                        // A gone widget does not replace previousVisible, so the next widget
                        // measures from the last visible one.
                        if (current.visibility == 8) {
                            current = previousVisible;
                        }
                        previousVisible = current;
                    }
                    Anchor begin = firstVisibleWidget.anchors[offset];
                    Anchor beginTarget = first.anchors[offset].target;
                    Anchor[] lastVisibleAnchors = lastVisibleWidget.anchors;
                    int endOffset = offset + 1;
                    Anchor end = lastVisibleAnchors[endOffset];
                    Anchor endTarget = last.anchors[endOffset].target;
                    if (beginTarget != null) {
                        // A single visible widget is centered between both outer targets. With
                        // more than one, the first visible widget's begin is held at the begin
                        // target plus its margin.
                        if (firstVisibleWidget != lastVisibleWidget) {
                            system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                        } else if (endTarget != null) {
                            system.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F,
                                    end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                        }
                    }
                    if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                        system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                    }
                }
                // Spread and spread-inside chains with two or more visible widgets are also
                // centered as a whole, at bias 0.5 and strength 5.
                if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null
                        && firstVisibleWidget != lastVisibleWidget) {
                    Anchor[] firstAnchors = firstVisibleWidget.anchors;
                    Anchor begin = firstAnchors[offset];
                    if (lastVisibleWidget == null) {
                        lastVisibleWidget = firstVisibleWidget;
                    }
                    Anchor[] lastAnchors = lastVisibleWidget.anchors;
                    int endOffset = offset + 1;
                    Anchor end = lastAnchors[endOffset];
                    Anchor beginTargetAnchor = begin.target;
                    SolverVariable beginTarget;
                    if (beginTargetAnchor != null) {
                        beginTarget = beginTargetAnchor.solverVariable;
                    } else {
                        beginTarget = null;
                    }
                    Anchor endTargetAnchor = end.target;
                    SolverVariable endTarget;
                    if (endTargetAnchor != null) {
                        endTarget = endTargetAnchor.solverVariable;
                    } else {
                        endTarget = null;
                    }
                    // When gone widgets trail the last visible one, the end target is taken from
                    // the last widget's end target. It is null, which skips the centering, if that
                    // anchor is unconnected.
                    if (last != lastVisibleWidget) {
                        Anchor lastEndTarget = last.anchors[endOffset].target;
                        if (lastEndTarget != null) {
                            lastTargetVariable = lastEndTarget.solverVariable;
                        }
                        endTarget = lastTargetVariable;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        begin = firstAnchors[offset];
                        end = firstAnchors[endOffset];
                    }
                    if (beginTarget != null && endTarget != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleWidget.anchors[endOffset].getMargin();
                        system.addCentering(begin.solverVariable, beginTarget, beginMargin, 0.5F, endTarget,
                                end.solverVariable, endMargin, 5);
                    }
                }
            }
        }
    }
    /**
     * Passes the scope and the task to the handler held in Registry.handler, which must be a
     * TaskHandler.
     */
    public static void dispatchTask(Task task, Scope scope) {
        ((TaskHandler) Registry.handler).handle(scope, (Object) task);
    }

    public HttpResponse fetch(String url) throws IOException {
        // connect performs the GET before the response is wrapped. A malformed URL or a failed
        // connection throws IOException to the caller.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpResponse(connection);
    }

    public void getCornerPath(ShapePath path, float angle, float size) {
        throw null;
    }

    public void updateCardPadding(CardDelegate card) {
        CardView$a delegate = (CardView$a) card;
        // Without compatible padding, the card gets zero padding on all sides.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
        } else {
            float radius = getCardRadius(card);
            float elevation = getCardElevation(card);
            // Padding comes from the radius, the elevation and the delegate's a() flag, rounded up
            // with Math.ceil, so 3.2 becomes 4. Horizontal padding goes on left and right,
            // vertical on top and bottom.
            int horizontal = (int) Math.ceil(ShadowPadding.horizontalPadding(radius, elevation, delegate.a()));
            int vertical = (int) Math.ceil(ShadowPadding.verticalPadding(radius, elevation, delegate.a()));
            delegate.b(horizontal, vertical, horizontal, vertical);
        }
    }

    public RoundRectDrawable getCardBackground(CardDelegate card) {
        // The background is the drawable held in the delegate's a field.
        return (RoundRectDrawable) ((CardView$a) card).a;
    }

    public float getCardRadius(CardDelegate card) {
        // The radius is kept in the background's padding field, the same field setCardRadius
        // writes.
        return getCardBackground(card).padding;
    }

    public void setCardRadius(CardDelegate card, float f) {
        RoundRectDrawable card2 = getCardBackground(card);
        boolean useCompatPadding = ((CardView$a) card).this$0.getUseCompatPadding();
        boolean preventOverlap = ((CardView$a) card).a();
        // The drawable changes only when the radius or either flag differs; then its bounds are
        // recomputed and it is redrawn. The card padding is refreshed on every call.
        if (f != card2.padding || card2.insetForPadding != useCompatPadding || card2.insetForRadius != preventOverlap) {
            card2.padding = f;
            card2.insetForPadding = useCompatPadding;
            card2.insetForRadius = preventOverlap;
            card2.updateBounds(null);
            card2.invalidateSelf();
        }
        updateCardPadding(card);
    }

    public float getCardElevation(CardDelegate card) {
        // The elevation is read from the background's radius field.
        return getCardBackground(card).radius;
    }

    public AppHelper(SwipeDismissBehavior swipeDismissBehavior) {
        // A null behaviour fails here with a NullPointerException before any field is written.
        Objects.requireNonNull(swipeDismissBehavior);
        // The behaviour's e and f fields are set from t with 0.1 and 0.6, and c_3 is reset to 0.
        swipeDismissBehavior.e = SwipeDismissBehavior.t(0.1f);
        swipeDismissBehavior.f = SwipeDismissBehavior.t(0.6f);
        swipeDismissBehavior.c_3 = 0;
    }

    public AppHelper() {
    }

    /**
     * Returns the first direct child TextView whose text equals obj by TextUtils.equals, so a null
     * obj matches a null text. Deeper descendants are not searched, and null is returned when
     * nothing matches.
     */
    public static TextView findTitleView(final Toolbar toolbar, final CharSequence obj) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), obj)) {
                    return textView;
                }
            }
        }
        return null;
    }

    public static void setViewLifecycleOwner(View view, w viewLifecycleOwner) {
        // Stores the owner under a fixed tag key; reading it back needs getTag with that same key.
        view.setTag(2131231410, viewLifecycleOwner);
    }

    /**
     * Stores the saved-state owner under its own fixed tag key, separate from the lifecycle
     * owner's.
     */
    public static void setViewSavedStateOwner(View view, androidx.savedstate.c viewSavedStateOwner) {
        view.setTag(2131231409, viewSavedStateOwner);
    }
    public static int labToArgb(float lStar) {
        // Values below 1 return opaque black, and values above 99 return opaque white.
        if (lStar < 1.0f) {
            return Color.BLACK;
        } else if (lStar > 99.0f) {
            return Color.WHITE;
        }

        //compute XYZ components from L*
        float fy = (lStar + 16.0f) / 116.0f;
        // Below L* 8, the linear form with the CIE kappa 903.2963 is used instead of the cube.
        final float y = (lStar > 8.0f) ? fy * fy * fy : lStar / 903.2963f;
        // X and Z reuse fy, so the result is a neutral grey with a* and b* both zero. For L* 50,
        // fy = 66 / 116 = 0.5690 and its cube is 0.1842, giving X, Y and Z of 17.51, 18.42 and
        // 20.06 after scaling by the white point.
        final float fz = fy * fy * fy;
        // 0.008856452 is the CIE epsilon; at or below it the linear form is used.
        final boolean zNormal = fz > 0.008856452f;
        final float x = zNormal ? fz : (fy * 116.0f - 16.0f) / 903.2963f;
        final float z = !zNormal ? (fy * 116.0f - 16.0f) / 903.2963f : fz;

        return ColorConverter.xyzToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static float linearize(int colorChannel) {
        // A channel from 0 to 255 is scaled to 0..1, linearized with the sRGB curve and scaled to
        // 0..100. So 255 gives 100, and 0 gives 0.
        float cChannel = colorChannel / 255f;
        return (cChannel <= 0.04045F ? cChannel / 12.92F :
                (float) Math.pow((cChannel + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    public static float defaultLstarGamma() {
        // The relative luminance Y of L* 50, ((50 + 16) / 116)³ × 100, which is about 18.42.
        return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
    }

    public static float toSrgb(float YFactor) {
        // Applies the sRGB transfer curve to a linear value. The exponent 0.41666… is 1 / 2.4, and
        // 1.0 maps to 1.055 - 0.055 = 1.0.
        return (YFactor <= 0.0031308F) ?
                YFactor * 12.92F :
                (float) (Math.pow(YFactor, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static float toLinear(float YFactor) {
        // Inverse of toSrgb: values up to 0.04045 are divided by 12.92, and others are offset and
        // raised to 2.4. So 0.5 gives about 0.214.
        return YFactor <= 0.04045F ? YFactor / 12.92F :
                (float) Math.pow((YFactor + 0.055F) / 1.055F, 2.4000000953674316);
    }

    public static int blendColors(float blendFactor, int firstColor, int secondColor) {
        // Equal colours come back unchanged, with no rounding from the round trip through linear
        // light.
        if (firstColor == secondColor) return firstColor;

        // Channels are taken by shift and mask. Alpha stays a 0..1 fraction, while red, green and
        // blue are converted to linear light before blending.
        final float firstAlpha = ((firstColor >> 24) & 0xFF) / 255f;
        final float firstRgbLinearRed = toLinear(((firstColor >> 16) & 0xFF) / 255f);
        final float firstRgbLinearGreen = toLinear(((firstColor >> 8) & 0xFF) / 255f);
        final float firstRgbLinearBlue = toLinear((firstColor & 0xFF) / 255f);

        // Each component is passed with the first colour's value and blendFactor to
        // FragmentHelper.interpolate. Colour channels are blended in linear light, and alpha
        // directly.
        final float blendedAlpha = FragmentHelper.interpolate((secondColor >> 24 & 0xFF) / 255f, firstAlpha, blendFactor, firstAlpha);
        final float blendedRed = FragmentHelper.interpolate(toLinear((secondColor >> 16 & 0xFF) / 255f), firstRgbLinearRed, blendFactor, firstRgbLinearRed);
        final float blendedGreen = FragmentHelper.interpolate(toLinear((secondColor >> 8 & 0xFF) / 255f), firstRgbLinearGreen, blendFactor, firstRgbLinearGreen);
        final float blendedBlue = FragmentHelper.interpolate(toLinear((secondColor & 0xFF) / 255f), firstRgbLinearBlue, blendFactor, firstRgbLinearBlue);

        // Each blended value is converted back to sRGB, scaled to 0..255, rounded and shifted into
        // place. An alpha of 255 lands in the sign bit, which is the normal int form of an opaque
        // colour.
        return (Math.round(blendedAlpha * 255) << 24)
                | (Math.round(toSrgb(blendedRed) * 255) << 16)
                | (Math.round(toSrgb(blendedGreen) * 255) << 8)
                | Math.round(toSrgb(blendedBlue) * 255);
    }

    public static void appendObjectId(Object object, StringBuilder builder) {
        String id;
        // A null object appends just "null", with no name or brace.
        if (object == null) {
            id = "null";
        } else {
            String simpleObjectName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name after its last dot is
            // used; com.example.Foo$1 becomes Foo$1.
            if (simpleObjectName.length() <= 0) {
                simpleObjectName = object.getClass().getName();
                int offset = simpleObjectName.lastIndexOf('.');
                if (offset > 0) {
                    simpleObjectName = simpleObjectName.substring(offset + 1);
                }
            }

            builder.append(simpleObjectName);
            // The opening brace and the hex identity hash are appended, but no closing brace.
            builder.append('{');
            id = Integer.toHexString(System.identityHashCode(object));
        }
        builder.append(id);
    }

    public static void checkArgument(boolean expression) {
        // Throws IllegalArgumentException with no message when the expression is false.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws JsonReadException {
        // When peek returns 1, the components sit in an array that is opened before the reads and
        // closed after them.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // A fourth number is read as alpha only when peek returns 7; otherwise alpha defaults to
        // 1.0.
        if (reader.peek() == 7) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0;
        }
        if (isArray) {
            reader.endArray();
        }
        // When red, green and blue are all at most 1, they are treated as fractions and scaled to
        // 0..255, and alpha is scaled too when it is at most 1. For example, [1, 0.5, 0] becomes
        // 255, 127.5 and 0 with alpha 255, and the int casts then truncate 127.5 to 127.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0;
            green *= 255.0;
            blue *= 255.0;
            if (alpha <= 1.0) {
                alpha *= 255.0;
            }
        }
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public void onEvent() {
    }

    @Override
    public Object create() {
        // Each call returns a new, empty ConcurrentHashMap, so callers never share a map.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void onView(View view) {
    }
}

