/*
 * Immutable configuration holding a list of document types, each pairing a name with a bucket
 * space, assembled through mutable builders. A Documenttype.Builder tracks which of its two
 * required fields are still unset, and the public Documenttype constructor refuses a builder with
 * any left. BucketspacesConfig.Builder collects those element builders, and the config constructor
 * turns them into an InnerNodeVector through createVector. override merges a superior builder into
 * this one, and dispatchGetConfig lets a matching Producer fill the builder. Neither
 * getChangesRequiringRestart adds any entry, so both return an empty change set.
 */
package com.yahoo.vespa.config.content.core;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.InnerNode;
import com.yahoo.config.InnerNodeVector;
import com.yahoo.config.StringNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BucketspacesConfig extends ConfigInstance {

    public final static class Documenttype extends InnerNode {


        public static class Builder implements ConfigBuilder {

            /**
             * Starts with both required field names; each setter removes its own name, so the set
             * becomes empty only once both name and bucketspace have been given a value.
             */
            private Set<String> __uninitialized = new HashSet<>(Arrays.asList("name", "bucketspace"));

            private  String name = null;
            private  String bucketspace = null;

            public Builder() {}
            /**
             * Goes through the setters rather than assigning fields, so both names leave
             * __uninitialized and the copy can be built at once.
             */
            public Builder(Documenttype config) {
                name(config.name());
                bucketspace(config.bucketspace());
            }

            /**
             * Only fields the superior builder has set replace ours: if the superior set just
             * bucketspace, this builder keeps its own name and takes the superior's bucketspace.
             */
            private Builder override(Builder __superior) {

                if (__superior.name != null) {
                    name(__superior.name);
                }
                if (__superior.bucketspace != null) {
                    bucketspace(__superior.bucketspace);
                }

                return this;
            }


            public Builder name(String __value) {
                    // Rejecting null here means a field counts as initialized only when it holds a
                    // real string.
                    if (__value==null)
                        throw new IllegalArgumentException("Null value is not allowed.");
                    name = __value;
                    __uninitialized.remove("name");


                return this;
            }


            public Builder bucketspace(String __value) {
                    if (__value==null)
                        throw new IllegalArgumentException("Null value is not allowed.");
                    bucketspace = __value;
                    __uninitialized.remove("bucketspace");


                return this;
            }


        }


        /**
         * <p>Do not use - required by internal interface</p>
         * @deprecated For internal use only
         */
        @Deprecated
        private Documenttype() {
            // Skips validation, so both fields become StringNodes built without a value;
            // createVector passes this instance as the vector's default element.
            this(new Builder(), false);
        }

        public Documenttype(Builder __builder) {
            this(__builder, true);
        }

        private Documenttype(Builder __builder, boolean throwIfUninitialized) {
            // Any name still in the set is listed in the message, such as "[bucketspace]" when
            // only name was set.
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+".documenttype[] must be initialized: " + __builder.__uninitialized);
            }
            // The null branches are reachable only through the unvalidated path, since a validated
            // builder has both fields set.
            this.name = (__builder.name == null) ? new StringNode() : new StringNode(__builder.name);
            this.bucketspace = (__builder.bucketspace == null) ? new StringNode() : new StringNode(__builder.bucketspace);

        }


        private final StringNode name;
        public String name() {
          return name.value();
        }
        private final StringNode bucketspace;
        public String bucketspace() {
          return bucketspace.value();
        }



        private ChangesRequiringRestart getChangesRequiringRestart(Documenttype __targetInstance) {
            ChangesRequiringRestart __changes = new ChangesRequiringRestart("documenttype");


            return __changes;
        }

        /**
         * Each element goes through the validating constructor, so one incomplete builder makes
         * the whole build throw IllegalArgumentException; an empty builder list yields an empty
         * vector.
         */
        private static InnerNodeVector<Documenttype> createVector(List<Builder> __builders) {
            List<Documenttype> __instances = new ArrayList<>();
            for (Builder __builder: __builders) {
                __instances.add(new Documenttype(__builder));
            }
            return new InnerNodeVector<>(__instances, new Documenttype());
        }

    }

    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }



    public static class Builder implements ConfigInstance.Builder {

        /**
         * No top-level field is required, so nothing ever adds to this set and the constructor's
         * check passes for every builder.
         */
        private Set<String> __uninitialized = new HashSet<>();

        public  List<Documenttype.Builder> documenttype = new ArrayList<>();

        public Builder() {}
        public Builder(BucketspacesConfig config) {

            for (Documenttype __documenttype: config.documenttype()) {
                documenttype(new Documenttype.Builder(__documenttype));
            }

        }

        /**
         * Appends rather than replaces: with [a] here and [b, c] in the superior, the result is
         * [a, b, c]; an empty superior list leaves this one unchanged.
         */
        private Builder override(Builder __superior) {

            if (!__superior.documenttype.isEmpty()) {
                documenttype.addAll(__superior.documenttype);
            }

            return this;
        }


        public Builder  documenttype(Documenttype.Builder __builder) {
            documenttype.add(__builder);
            return this;
        }
        /**
         * Unlike the single-element overload, this replaces the whole list and keeps the caller's
         * list object, so later changes to that list show up in this builder.
         */
        public Builder  documenttype(List<Documenttype.Builder> __builders) {
            documenttype = __builders;
            return this;
        }


        /**
         * Returns true only when the producer implements this config's own Producer, after letting
         * it fill this builder; any other producer leaves the builder untouched.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        public final String getDefMd5() { return CONFIG_DEF_MD5; }
        public final String getDefName() { return CONFIG_DEF_NAME; }
        public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    }


    /**
     * These constants identify the config definition; the schema declares an array of documenttype
     * entries, each with a string name and a string bucketspace.
     */
    public static final String CONFIG_DEF_MD5 = "52ea664c409e9f9a0cb0032f0bfe1df8";
    public static final String CONFIG_DEF_NAME = "bucketspaces";
    public static final String CONFIG_DEF_NAMESPACE = "vespa.config.content.core";
    public static final String CONFIG_DEF_VERSION = "";
    public static final String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.content.core",
        "documenttype[].name string",
        "documenttype[].bucketspace string"
    };

    public static String getDefMd5() { return CONFIG_DEF_MD5; }
    public static String getDefName() { return CONFIG_DEF_NAME; }
    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    public static String getDefVersion() { return CONFIG_DEF_VERSION; }


    private final InnerNodeVector<Documenttype> documenttype;
    public List<Documenttype> documenttype() {
        return documenttype;
    }
    public Documenttype documenttype(int index) {
        return documenttype.get(index);
    }

    public BucketspacesConfig(Builder __builder) {
        this(__builder, true);
    }

    private BucketspacesConfig(Builder __builder, boolean throwIfUninitialized) {
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for "+CONFIG_DEF_NAME+" must be initialized: " + __builder.__uninitialized);
        }
        // The vector is built from the builder's list as it is at construction time, so later
        // changes to the builder do not reach this instance.
        this.documenttype = Documenttype.createVector(__builder.documenttype);

    }

    private ChangesRequiringRestart getChangesRequiringRestart(BucketspacesConfig __targetInstance) {
        ChangesRequiringRestart __changes = new ChangesRequiringRestart("bucketspaces");

        return __changes;
    }

    /**
     * Matches the schema, where neither field is marked as needing a restart.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

}
