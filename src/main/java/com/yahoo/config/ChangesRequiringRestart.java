package com.yahoo.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;

/**
 * The fields flagged restart whose values differ between a running config and a new one.
 */
public class ChangesRequiringRestart {

    /**
     * One recorded difference. from and to are the nodes or lists themselves, printed through
     * their own toString.
     */
    private static class Change {
        private final String name;
        private final Object from;
        private final Object to;
        private final String comment;

        private Change(String name, Object from, Object to, String comment) {
            this.name = name;
            this.from = from;
            this.to = to;
            this.comment = comment;
        }

        /**
         * An empty name takes the parent's name alone, so an unnamed element change under
         * "disk_capacity[2]" is named disk_capacity[2].
         */
        private Change under(String parent) {
            return new Change(name.isEmpty() ? parent : parent + "." + name, from, to, comment);
        }
    }

    private final String componentName;
    private final List<Change> changes = new ArrayList<>();

    public ChangesRequiringRestart(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Records the field when the two nodes hold different values.
     */
    public ChangesRequiringRestart compare(LeafNode<?> from, LeafNode<?> to, String name, String comment) {
        // Compares the values through equals, so a Double NaN equals NaN while 0.0 and -0.0
        // differ. Whether a node is set is not compared.
        if (!Objects.equals(from.value, to.value)) {
            changes.add(new Change(name, from, to, comment));
        }
        return this;
    }

    /**
     * Records the whole array when the lengths differ, and otherwise the changes that
     * elementCompare finds in each pair of elements, as name[index].
     */
    public <N> ChangesRequiringRestart compareArray(List<N> from, List<N> to, String name, String comment,
                                                    BiFunction<N, N, ChangesRequiringRestart> elementCompare) {
        // A change of length is one entry for the whole list, and the elements are then not
        // compared.
        if (from.size() != to.size()) {
            changes.add(new Change(name, from, to, comment));
        } else {
            for (int i = 0; i < from.size(); i++) {
                mergeChanges(name + "[" + i + "]", elementCompare.apply(from.get(i), to.get(i)));
            }
        }
        return this;
    }

    /**
     * Takes the changes of a nested struct, named under the struct's name.
     */
    public ChangesRequiringRestart mergeChanges(String name, ChangesRequiringRestart child) {
        // The child's component name is dropped; only its change names get the prefix.
        for (Change change : child.changes) {
            changes.add(change.under(name));
        }
        return this;
    }

    public boolean needsRestart() {
        return !changes.isEmpty();
    }

    /**
     * One line for each changed field with its old and new value, followed by the field's comment
     * lines, if any.
     */
    @Override
    public String toString() {
        StringBuilder report = new StringBuilder();
        for (Change change : changes) {
            report.append(componentName).append('.').append(change.name)
                  .append(" has changed from ").append(change.from).append(" to ").append(change.to).append('\n');
            if (!change.comment.isEmpty()) {
                for (String line : change.comment.split("\n")) {
                    report.append("    # ").append(line).append('\n');
                }
            }
        }
        return report.toString();
    }

}
