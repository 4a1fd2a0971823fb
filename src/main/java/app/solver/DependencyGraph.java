/*
 * Sizes the widgets of one WidgetContainer and groups their layout runs before the constraint
 * pass. buildRunners gathers the runners for each widget and axis: a shared WidgetAnchorRunner for
 * chained widgets, plus extra runners for guidelines and helpers. It applies them, then splits the
 * runs into RunGroups by following start, end and baseline links outward from the container's own
 * runs. resolveDimensions measures each child whose size is known up front, and
 * applyMatchConstraints measures the rest once their dimension nodes resolve; both go through
 * setWidgetBounds, which needs layoutMeasurer to be set first. computeOffset then reads the groups
 * to find the size one axis needs.
 */
package app.solver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import util.FragmentHelper;
import widgets.Anchor;
import widgets.Guideline;
import widgets.HelperWidget;
import widgets.Widget;
import widgets.WidgetContainer;

public final class DependencyGraph {
    /**
     * The constructor starts it true, and buildRunners sets it false after rebuilding runners and
     * groups.
     */
    public boolean horizontalEnabled;

    public boolean verticalEnabled;

    /**
     * Filled by buildRunners: the root's horizontal and vertical runs come first, then each
     * child's runs, with chain runners appended last.
     */
    public ArrayList<RunnerBase> runnerList;

    /**
     * Null until assigned. setWidgetBounds calls it, so it must be set before resolveDimensions or
     * applyMatchConstraints runs.
     */
    public ConstraintMeasurer.Measurer layoutMeasurer;

    /**
     * A single scratch object reused for every measure call. setWidgetBounds overwrites its inputs
     * and reads its outputs right away, so measure calls must not overlap.
     */
    public ConstraintMeasurer.Result measureResult;

    /**
     * Rebuilt by collectRunGroups. Each group is one connected set of runs, and computeOffset
     * reads the groups.
     */
    public ArrayList<RunGroup> runGroups;

    /**
     * system and root both refer to the constructor's container. Grouping and
     * applyMatchConstraints read system, and buildRunners reads root.
     */
    public WidgetContainer system;

    public WidgetContainer root;

    public DependencyGraph(WidgetContainer container) {
        this.verticalEnabled = true;
        this.horizontalEnabled = true;
        this.runnerList = new ArrayList<>();
        this.layoutMeasurer = null;
        this.measureResult = new ConstraintMeasurer.Result();
        this.runGroups = new ArrayList<>();
        this.system = container;
        this.root = container;
    }

    // Measures widgets whose size can now be taken from already resolved dimensions.
    public final void applyMatchConstraints() {
        // Only unmeasured children are visited, so widgets already finished by resolveDimensions
        // are skipped.
        for (Widget widget : this.system.children) {
            if (!widget.measured) {
                int[] behaviors = widget.dimensionBehaviors;
                int horizontal = behaviors[0];
                int vertical = behaviors[1];
                int matchWidth = widget.matchDefaultWidth;
                int matchHeight = widget.matchDefaultHeight;
                // A side counts as wrapping when its behavior is 2, or when it is 3 with match
                // default 1. For the latter, resolveDimensions has already stored a wrapValue.
                int horizontalWrap = (horizontal == 2 || (horizontal == 3 && matchWidth == 1)) ? 1 : 0;
                int verticalWrap = (vertical == 2 || (vertical == 3 && matchHeight == 1)) ? 1 : 0;
                DependencyNode widthNode = widget.horizontalRun.dimension;
                boolean widthResolved = widthNode.resolved;
                DependencyNode heightNode = widget.verticalRun.dimension;
                // When both sizes are known, the widget is measured at the resolved values with
                // behavior 1 on both axes and is finished.
                if (heightNode.resolved && widthResolved) {
                    setWidgetBounds(widget, 1, widthNode.value, 1, heightNode.value);
                    widget.measured = true;
                } else if (widthResolved && verticalWrap != 0) {
                    setWidgetBounds(widget, 1, widthNode.value, 2, heightNode.value);
                    if (vertical == 3) {
                        widget.verticalRun.dimension.wrapValue = widget.getHeight();
                    } else {
                        widget.verticalRun.dimension.resolve(widget.getHeight());
                        widget.measured = true;
                    }
                } else if (heightNode.resolved && horizontalWrap != 0) {
                    setWidgetBounds(widget, 2, widthNode.value, 1, heightNode.value);
                    if (horizontal == 3) {
                        widget.horizontalRun.dimension.wrapValue = widget.getWidth();
                    } else {
                        widget.horizontalRun.dimension.resolve(widget.getWidth());
                        widget.measured = true;
                    }
                }
                // The baseline is resolved only for widgets finished in this pass, from the
                // distance the measurer just reported.
                if (widget.measured) {
                    DimensionDependency baselineDimension = widget.verticalRun.baselineDimension;
                    if (baselineDimension != null) {
                        baselineDimension.resolve(widget.baselineDistance);
                    }
                }
            }
        }
    }

    // Collects every run reachable from the node into one group.
    public final void buildRunGroup(DependencyNode node, int orientation, int direction, DependencyNode originNode, ArrayList<RunGroup> groups, RunGroup group) {
        // Recursion stops at any run that already has a group, so each run joins at most one group
        // and cycles end. The container's own runs are never grouped, which keeps unrelated
        // widgets from merging through the parent.
        RunnerBase runnerBase = node.run;
        if (runnerBase.runGroup == null) {
            WidgetContainer container = this.system;
            if (runnerBase != container.horizontalRun && runnerBase != container.verticalRun) {
                // A null group means a new connected set starts here, built around the first run
                // reached.
                if (group == null) {
                    group = new RunGroup(runnerBase);
                    groups.add(group);
                }
                runnerBase.runGroup = group;
                group.runs.add(runnerBase);
                // Both the dependencies and the targets of the start and end nodes are followed,
                // so the group is the whole connected set and not only what lies on one side.
                Iterator<Dependable> startIterator = runnerBase.start.dependencies.iterator();
                while (startIterator.hasNext()) {
                    Dependable dependency = startIterator.next();
                    if (dependency instanceof DependencyNode) {
                        buildRunGroup((DependencyNode) dependency, orientation, 0, originNode, groups, group);
                    }
                }
                Iterator<Dependable> endIterator = runnerBase.end.dependencies.iterator();
                while (endIterator.hasNext()) {
                    Dependable dependency = endIterator.next();
                    if (dependency instanceof DependencyNode) {
                        buildRunGroup((DependencyNode) dependency, orientation, 1, originNode, groups, group);
                    }
                }
                // Baseline links exist only on vertical runners, and they are followed only when
                // orientation is 1.
                if (orientation == 1 && (runnerBase instanceof VerticalRunner)) {
                    Iterator<Dependable> baselineIterator = ((VerticalRunner) runnerBase).baseline.dependencies.iterator();
                    while (baselineIterator.hasNext()) {
                        Dependable dependency = baselineIterator.next();
                        if (dependency instanceof DependencyNode) {
                            buildRunGroup((DependencyNode) dependency, orientation, 2, originNode, groups, group);
                        }
                    }
                }
                Iterator<DependencyNode> startTargets = runnerBase.start.targets.iterator();
                while (startTargets.hasNext()) {
                    buildRunGroup(startTargets.next(), orientation, 0, originNode, groups, group);
                }
                Iterator<DependencyNode> endTargets = runnerBase.end.targets.iterator();
                while (endTargets.hasNext()) {
                    buildRunGroup(endTargets.next(), orientation, 1, originNode, groups, group);
                }
                if (orientation == 1 && (runnerBase instanceof VerticalRunner)) {
                    Iterator<DependencyNode> baselineTargets = ((VerticalRunner) runnerBase).baseline.targets.iterator();
                    while (baselineTargets.hasNext()) {
                        buildRunGroup(baselineTargets.next(), orientation, 2, originNode, groups, group);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every runner from the current children, then regroups. The list and the root's runs
     * are cleared first, the children are visited, chain runners are appended, and every runner is
     * cleared. Then every runner except the root's is applied, and the groups are rebuilt.
     */
    public final void buildRunners() {
        ArrayList<RunnerBase> runners = this.runnerList;
        runners.clear();
        WidgetContainer container = this.root;
        container.horizontalRun.clear();
        container.verticalRun.clear();
        runners.add(container.horizontalRun);
        runners.add(container.verticalRun);
        Iterator<Widget> it = container.children.iterator();
        HashSet chainRuns = null;
        while (it.hasNext()) {
            Widget widget = it.next();
            if (widget instanceof Guideline) {
                runners.add(new GuidelineRunner(widget));
            } else {
                // A chained widget uses one WidgetAnchorRunner per axis, created once and kept on
                // the widget, and its plain axis run is left out of the list.
                if (widget.inHorizontalChain()) {
                    if (widget.horizontalChainRun == null) {
                        widget.horizontalChainRun = new WidgetAnchorRunner(widget, 0);
                    }
                    // Chain runners go into a HashSet so that each is added once. The set's
                    // iteration order decides their order at the end of runnerList.
                    if (chainRuns == null) {
                        chainRuns = new HashSet();
                    }
                    chainRuns.add(widget.horizontalChainRun);
                } else {
                    runners.add(widget.horizontalRun);
                }
                if (widget.inVerticalChain()) {
                    if (widget.verticalChainRun == null) {
                        widget.verticalChainRun = new WidgetAnchorRunner(widget, 1);
                    }
                    if (chainRuns == null) {
                        chainRuns = new HashSet();
                    }
                    chainRuns.add(widget.verticalChainRun);
                } else {
                    runners.add(widget.verticalRun);
                }
                // A helper widget gets a BarrierRunner in addition to its axis runs.
                if (widget instanceof HelperWidget) {
                    runners.add(new BarrierRunner(widget));
                }
            }
        }
        if (chainRuns != null) {
            runners.addAll(chainRuns);
        }
        // Every runner is cleared before any runner is applied, so no apply sees links left from
        // an earlier build.
        for (RunnerBase runner : runners) {
            runner.clear();
        }
        for (RunnerBase runner : runners) {
            // The root's runs are only cleared, never applied.
            if (runner.widget != this.root) {
                runner.apply();
            }
        }
        // Grouping starts from system's runs, horizontal first and then vertical.
        this.runGroups.clear();
        collectRunGroups(this.system.horizontalRun, 0, this.runGroups);
        collectRunGroups(this.system.verticalRun, 1, this.runGroups);
        this.horizontalEnabled = false;
    }

    // Returns the largest size needed by the run groups of the given orientation.
    public final int computeOffset(WidgetContainer container, int orientation) {
        // Each group of the wanted axis gives a candidate size. offset is reset to 0 after every
        // group, so groups of the other axis count as 0 and the result is never below 0.
        int size = this.runGroups.size();
        long maxOffset = 0L;
        int index = 0;
        long offset = 0L;
        while (index < size) {
            RunGroup group = this.runGroups.get(index);
            RunnerBase first = group.firstRun;
            // A chain runner is matched by its own orientation field. Other runs are matched by
            // class: HorizontalRunner for 0 and VerticalRunner for 1.
            if (first instanceof WidgetAnchorRunner ? ((WidgetAnchorRunner) first).orientation == orientation : orientation == 0 ? first instanceof HorizontalRunner : first instanceof VerticalRunner) {
                DependencyNode containerStart = (orientation == 0 ? container.horizontalRun : container.verticalRun).start;
                DependencyNode containerEnd = (orientation == 0 ? container.horizontalRun : container.verticalRun).end;
                // Whether the group's first run links to the container's start node, its end node,
                // both or neither decides which of four formulas gives the size.
                boolean containsStart = first.start.targets.contains(containerStart);
                boolean containsEnd = group.firstRun.end.targets.contains(containerEnd);
                long wrapDimension = group.firstRun.getWrapDimension();
                // When linked at both ends, the size comes from the distances traversed on each
                // side, split by the widget's bias for this axis.
                if (containsStart && containsEnd) {
                    long startDistance = group.traverseStart(group.firstRun.start, 0L);
                    long endDistance = group.traverseEnd(group.firstRun.end, 0L);
                    long startGap = startDistance - wrapDimension;
                    RunnerBase run = group.firstRun;
                    int endMargin = run.end.margin;
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endGap = -endDistance - wrapDimension;
                    long startMargin = run.start.margin;
                    long endRemainder = endGap - startMargin;
                    if (endRemainder >= startMargin) {
                        endRemainder -= startMargin;
                    }
                    Widget widget = run.widget;
                    float bias;
                    if (orientation == 0) {
                        bias = widget.horizontalBias;
                    } else if (orientation == 1) {
                        bias = widget.verticalBias;
                    } else {
                        bias = -1.0F;
                    }
                    // A bias at or below 0 leaves total at 0.
                    float total = bias > 0.0F ? (long) (startGap / (1.0F - bias) + endRemainder / bias) : 0L;
                    long startPart = (long) (total * bias + 0.5F);
                    long endPosition = startPart + wrapDimension + (long) FragmentHelper.interpolate(1.0F, bias, total, 0.5F);
                    RunnerBase firstRun = group.firstRun;
                    offset = firstRun.start.margin + endPosition - firstRun.end.margin;
                } else {
                    RunnerBase run = group.firstRun;
                    long startValue;
                    long minimum;
                    // When linked only at the start, the size is the larger of the distance
                    // traversed from the start and the start margin plus the wrap size. Example: a
                    // traversal of 120, a margin of 8 and a wrap size of 100 give max(120, 108) =
                    // 120.
                    if (containsStart) {
                        DependencyNode start = run.start;
                        startValue = group.traverseStart(start, start.margin);
                        minimum = group.firstRun.start.margin + wrapDimension;
                        offset = Math.max(startValue, minimum);
                    } else if (!containsEnd) {
                        long startMargin = run.start.margin;
                        offset = run.getWrapDimension() + startMargin - group.firstRun.end.margin;
                    } else {
                        DependencyNode end = run.end;
                        long endValue = group.traverseEnd(end, end.margin);
                        minimum = -group.firstRun.end.margin + wrapDimension;
                        startValue = -endValue;
                        offset = Math.max(startValue, minimum);
                    }
                }
            }
            maxOffset = Math.max(maxOffset, offset);
            index++;
            offset = 0L;
        }
        return (int) maxOffset;
    }

    /**
     * Sets each child's run behaviors and measures every child whose size can be fixed now,
     * resolving its dimension nodes. A child left for later reaches a continue, skips the last
     * line and stays unmeasured for applyMatchConstraints. A child with visibility 8 is not
     * measured but is still marked measured.
     */
    public final void resolveDimensions(WidgetContainer container) {
        for (Widget widget : container.children) {
            int[] behaviors = widget.dimensionBehaviors;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            if (widget.visibility != 8) {
                float percentWidth = widget.matchPercentWidth;
                // A percent below 1 sets match default 2. The ratio check just below can then
                // replace it with 3, so a ratio takes precedence over a percent.
                if (percentWidth < 1.0f && horizontal == 3) {
                    widget.matchDefaultWidth = 2;
                }
                float percentHeight = widget.matchPercentHeight;
                if (percentHeight < 1.0f && vertical == 3) {
                    widget.matchDefaultHeight = 2;
                }
                // With a ratio, the axis with behavior 3 takes match default 3 when the other axis
                // is 1 or 2. When both axes are 3, only a match default still at 0 is changed.
                if (widget.dimensionRatio > 0.0f) {
                    if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                        widget.matchDefaultWidth = 3;
                    } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                        widget.matchDefaultHeight = 3;
                    } else if (horizontal == 3 && vertical == 3) {
                        if (widget.matchDefaultWidth == 0) {
                            widget.matchDefaultWidth = 3;
                        }
                        if (widget.matchDefaultHeight == 0) {
                            widget.matchDefaultHeight = 3;
                        }
                    }
                }
                // Match default 1 needs anchors on both sides of the axis. If either target is
                // missing, the local behavior drops to 2 while the widget's dimensionBehaviors
                // stay unchanged.
                if (horizontal == 3 && widget.matchDefaultWidth == 1 && (widget.leftAnchor.target == null || widget.rightAnchor.target == null)) {
                    horizontal = 2;
                }
                if (vertical == 3 && widget.matchDefaultHeight == 1 && (widget.topAnchor.target == null || widget.bottomAnchor.target == null)) {
                    vertical = 2;
                }
                // The runs receive the behavior after that drop but before the sizing block below
                // changes it again.
                RunnerBase horizontalRun = widget.horizontalRun;
                horizontalRun.dimensionBehavior = horizontal;
                int matchWidth = widget.matchDefaultWidth;
                horizontalRun.matchConstraintsType = matchWidth;
                RunnerBase verticalRun = widget.verticalRun;
                verticalRun.dimensionBehavior = vertical;
                int matchHeight = widget.matchDefaultHeight;
                verticalRun.matchConstraintsType = matchHeight;
                int width;
                int height;
                // Works out the size to measure with; widgets left for a later pass are skipped.
                sizing:
                {
                    // When both sides are already fixed (1, 2 or 4), the widget is measured at its
                    // current size, except that 4 becomes the container size minus both margins
                    // and is sent as 1. Example: a container 1080 wide with margins of 16 and 16
                    // gives a width of 1048.
                    if ((horizontal == 4 || horizontal == 1 || horizontal == 2) && (vertical == 4 || vertical == 1 || vertical == 2)) {
                        width = widget.getWidth();
                        if (horizontal == 4) {
                            width = container.getWidth() - widget.leftAnchor.margin - widget.rightAnchor.margin;
                            horizontal = 1;
                        }
                        height = widget.getHeight();
                        if (vertical == 4) {
                            height = container.getHeight() - widget.topAnchor.margin - widget.bottomAnchor.margin;
                            vertical = 1;
                        }
                    } else {
                        if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                            // Width comes from the ratio: height times ratio, rounded by adding
                            // 0.5, so a height of 200 with a ratio of 1.5 gives 300. When the
                            // height wraps, the widget is first measured with both sides at 2 to
                            // learn that height.
                            if (matchWidth == 3) {
                                if (vertical == 2) {
                                    setWidgetBounds(widget, 2, 0, 2, 0);
                                }
                                height = widget.getHeight();
                                width = (int) (height * widget.dimensionRatio + 0.5F);
                                vertical = 1;
                                horizontal = 1;
                                break sizing;
                            }
                            // A wrapping match width is measured with behavior 2 only to record
                            // its wrapValue, and the widget is left unmeasured.
                            if (matchWidth == 1) {
                                setWidgetBounds(widget, 2, 0, vertical, 0);
                                widget.horizontalRun.dimension.wrapValue = widget.getWidth();
                                continue;
                            }
                            if (matchWidth != 2) {
                                Anchor[] anchors = widget.anchors;
                                // With a match default other than 1, 2 or 3 and an anchor missing
                                // on this axis, the widget is measured with behavior 2 and zero
                                // sizes.
                                if (anchors[0].target == null || anchors[1].target == null) {
                                    width = 0;
                                    height = 0;
                                    horizontal = 2;
                                    break sizing;
                                }
                            } else {
                                // A percent width is used only when the container's width behavior
                                // is 1 or 4; 0.5 of 1080 gives 540. Otherwise control falls
                                // through to the checks below.
                                int[] parentBehaviors = container.dimensionBehaviors;
                                if (parentBehaviors[0] == 1 || parentBehaviors[0] == 4) {
                                    width = (int) (percentWidth * container.getWidth() + 0.5F);
                                    height = widget.getHeight();
                                    horizontal = 1;
                                    break sizing;
                                }
                            }
                        }
                        if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                            if (matchHeight == 3) {
                                if (horizontal == 2) {
                                    setWidgetBounds(widget, 2, 0, 2, 0);
                                }
                                width = widget.getWidth();
                                float ratio = widget.dimensionRatio;
                                // A dimensionRatioSide of -1 inverts the ratio, so width 300 with
                                // ratio 1.5 gives 300 / 1.5 = 200.
                                if (widget.dimensionRatioSide == -1) {
                                    ratio = 1.0F / ratio;
                                }
                                height = (int) (width * ratio + 0.5F);
                                vertical = 1;
                                horizontal = 1;
                                break sizing;
                            }
                            if (matchHeight == 1) {
                                setWidgetBounds(widget, horizontal, 0, 2, 0);
                                widget.verticalRun.dimension.wrapValue = widget.getHeight();
                                continue;
                            }
                            if (matchHeight == 2) {
                                int[] parentBehaviors = container.dimensionBehaviors;
                                if (parentBehaviors[1] == 1 || parentBehaviors[1] == 4) {
                                    width = widget.getWidth();
                                    height = (int) (percentHeight * container.getHeight() + 0.5F);
                                    vertical = 1;
                                    break sizing;
                                }
                            } else {
                                Anchor[] anchors = widget.anchors;
                                if (anchors[2].target == null || anchors[3].target == null) {
                                    width = 0;
                                    height = 0;
                                    horizontal = 2;
                                    break sizing;
                                }
                            }
                        }
                        // From here on, only widgets with both sides at 3 can still be sized;
                        // every other widget waits for a later pass.
                        if (horizontal != 3 || vertical != 3) {
                            continue;
                        }
                        // If either side wraps, both sides are measured as 2 and both wrapValues
                        // are stored.
                        if (matchWidth == 1 || matchHeight == 1) {
                            setWidgetBounds(widget, 2, 0, 2, 0);
                            widget.horizontalRun.dimension.wrapValue = widget.getWidth();
                            widget.verticalRun.dimension.wrapValue = widget.getHeight();
                            continue;
                        }
                        if (matchHeight != 2 || matchWidth != 2) {
                            continue;
                        }
                        // Both percents apply only when the container's behavior is 1 on both
                        // axes.
                        int[] parentBehaviors = container.dimensionBehaviors;
                        if (parentBehaviors[0] != 1 || parentBehaviors[1] != 1) {
                            continue;
                        }
                        width = (int) (percentWidth * container.getWidth() + 0.5F);
                        height = (int) (percentHeight * container.getHeight() + 0.5F);
                        vertical = 1;
                        horizontal = 1;
                    }
                }
                // The dimension nodes resolve to the measured size, which the measurer may have
                // changed from the requested one.
                setWidgetBounds(widget, horizontal, width, vertical, height);
                widget.horizontalRun.dimension.resolve(widget.getWidth());
                widget.verticalRun.dimension.resolve(widget.getHeight());
            }
            widget.measured = true;
        }
    }

    /**
     * Runs layoutMeasurer with the given behaviors and sizes, then copies the measured width,
     * height and baseline back onto the widget.
     */
    public final void setWidgetBounds(Widget widget, int horizontal, int width, int vertical, int height) {
        this.measureResult.horizontalBehavior = horizontal;
        this.measureResult.verticalBehavior = vertical;
        this.measureResult.horizontalDimension = width;
        this.measureResult.verticalDimension = height;
        this.layoutMeasurer.measure(widget, this.measureResult);
        widget.setWidth(this.measureResult.measuredWidth);
        widget.setHeight(this.measureResult.measuredHeight);
        widget.hasBaseline = this.measureResult.measuredHasBaseline;
        widget.setBaselineDistance(this.measureResult.measuredBaseline);
    }

    /**
     * Starts a new group search, with a null group, for each dependency of the container run's
     * start and end. Runs that are already grouped are skipped inside buildRunGroup, so each
     * connected set reached becomes exactly one group. When a dependency is a whole run, its start
     * or end node is used.
     */
    public final void collectRunGroups(RunnerBase runnerBase, int orientation, ArrayList<RunGroup> groups) {
        Iterator<Dependable> startIterator = runnerBase.start.dependencies.iterator();
        while (startIterator.hasNext()) {
            Dependable dependency = startIterator.next();
            if (dependency instanceof DependencyNode) {
                buildRunGroup((DependencyNode) dependency, orientation, 0, runnerBase.end, groups, null);
            } else if (dependency instanceof RunnerBase) {
                buildRunGroup(((RunnerBase) dependency).start, orientation, 0, runnerBase.end, groups, null);
            }
        }
        Iterator<Dependable> endIterator = runnerBase.end.dependencies.iterator();
        while (endIterator.hasNext()) {
            Dependable dependency = endIterator.next();
            if (dependency instanceof DependencyNode) {
                buildRunGroup((DependencyNode) dependency, orientation, 1, runnerBase.start, groups, null);
            } else if (dependency instanceof RunnerBase) {
                buildRunGroup(((RunnerBase) dependency).end, orientation, 1, runnerBase.start, groups, null);
            }
        }
        // Orientation 1 casts the run to VerticalRunner, so the vertical call must pass one.
        // Baseline searches receive a null origin node.
        if (orientation == 1) {
            Iterator<Dependable> baselineIterator = ((VerticalRunner) runnerBase).baseline.dependencies.iterator();
            while (baselineIterator.hasNext()) {
                Dependable dependency = baselineIterator.next();
                if (dependency instanceof DependencyNode) {
                    buildRunGroup((DependencyNode) dependency, orientation, 2, null, groups, null);
                }
            }
        }
    }
}
