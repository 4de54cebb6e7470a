/*
 * Holds the vsmfields settings: two integer settings and two arrays, one of per-field search
 * specifications and one that nests document types, their indexes and each index's field names.
 * Values flow one way: a caller or a Producer (through dispatchGetConfig) fills a mutable Builder,
 * then the VsmfieldsConfig constructor turns every builder into typed node objects, recursing
 * through each nested createVector. Scalars left unset fall back to the defaults written in
 * CONFIG_DEF_SCHEMA, while every nested element must have its name set or construction throws. A
 * Builder can also be seeded from an existing instance, so a config can be copied, edited and
 * rebuilt.
 */
package com.yahoo.vespa.config.search.vsm;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
* Holds config values from config def vsmfields.def.
* This instance is immutable.
*/
@SuppressWarnings("unchecked")
public final class VsmfieldsConfig extends ConfigInstance {

    /**
     * Returned unchanged by the static getDefMd5 and by Builder.getDefMd5, so a builder reports
     * the same definition identity as the class it builds.
     */
    public final static String CONFIG_DEF_MD5 = "1048f2c52599d9654be1fa455afcf45f";
    public final static String CONFIG_DEF_NAME = "vsmfields";
    public final static String CONFIG_DEF_NAMESPACE = "vespa.config.search.vsm";
    public final static String CONFIG_DEF_VERSION = "";
    /**
     * Each entry names a field path, its type and, for most fields, a default. The defaults listed
     * here (0, 1, AUTOUTF8, empty arg1, 1048576, INDEX) are the same values the constructors
     * substitute when a builder leaves a field null, so a change to one side must be matched on
     * the other.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.search.vsm",
        "documentverificationlevel int default=0", 
        "searchall int default=1", 
        "fieldspec[].name string", 
        "fieldspec[].searchmethod enum { NONE, AUTOUTF8, UTF8, SSE2UTF8, INT8, INT16, INT32, INT64, FLOAT, DOUBLE } default=AUTOUTF8", 
        "fieldspec[].arg1 string default=\"\"", 
        "fieldspec[].maxlength int default=1048576", 
        "fieldspec[].fieldtype enum {ATTRIBUTE, INDEX} default=INDEX", 
        "documenttype[].name string", 
        "documenttype[].index[].name string", 
        "documenttype[].index[].field[].name string"
    };

    /**
     * The common interface for producers of config.
     */
    @SuppressWarnings("UnusedDeclaration")
    public interface Producer extends ConfigInstance.Producer {
        /**
         * Implementations fill the passed builder in place. Builder.dispatchGetConfig is the shown
         * caller, and it invokes this only after checking the producer's type.
         */
        public void getConfig(Builder builder);
    }

    /**
     * Get the md5 of the config definition from which this instance was made.
     *
     * @return the md5 of the config definition from which this instance was made.
     */
    public static String getDefMd5() {
        return CONFIG_DEF_MD5;
    }

    /**
     * Get the name of the config definition from which this instance was made.
     *
     * @return the name of the config definition from which this instance was made.
     */
    public static String getDefName() {
        return CONFIG_DEF_NAME;
    }

    /**
     * Get the namespace of the config definition from which this instance was made.
     *
     * @return the namespace of the config definition from which this instance was made.
     */
    public static String getDefNamespace() {
        return CONFIG_DEF_NAMESPACE;
    }

    /**
     * Get the version of the config definition from which this instance was made.
     *
     * @return the version of the config definition from which this instance was made.
     */
    public static String getDefVersion() {
        return CONFIG_DEF_VERSION;
    }

    /**
     * Built values are kept as config node wrappers rather than plain ints and lists. The public
     * accessors unwrap scalars with value() and return the vectors themselves.
     */
    private final com.yahoo.config.IntegerNode documentverificationlevel;
    private final com.yahoo.config.IntegerNode searchall;
    private final com.yahoo.config.InnerNodeVector<Fieldspec> fieldspec;
    private final com.yahoo.config.InnerNodeVector<Documenttype> documenttype;

    public static class Builder implements ConfigInstance.Builder {
        /**
         * Holds the names of required fields not yet set. At this top level no field is required,
         * so the set starts empty in both constructors and nothing ever adds to it. The nested
         * builders instead start with "name".
         */
        private java.util.Set<String> __uninitialized;
        /**
         * Boxed so that null can mean "never set". The config constructor then substitutes the
         * schema default, 0 here and 1 for searchall, rather than inventing a value.
         */
        private Integer documentverificationlevel = null;

        private Integer searchall = null;

        /**
         * Holds element builders, not built elements. Each one becomes a Fieldspec only when the
         * enclosing VsmfieldsConfig is constructed, so a builder added here can still be changed
         * until then.
         */
        public List<Fieldspec.Builder> fieldspec = new ArrayList<Fieldspec.Builder>();

        public List<Documenttype.Builder> documenttype = new ArrayList<Documenttype.Builder>();
        /**
         * Starts with nothing set. Building straight away gives documentverificationlevel 0,
         * searchall 1 and two empty arrays.
         */
        public Builder() {
            __uninitialized = new java.util.HashSet<String>();
        }

        /**
         * Seeds every value from an existing instance and wraps each array element in a fresh
         * element builder. The result can be edited and built into a new config without touching
         * the source's nodes.
         */
        public Builder(VsmfieldsConfig __instance) {
            __uninitialized = new java.util.HashSet<String>();
            documentverificationlevel(__instance.documentverificationlevel());
            searchall(__instance.searchall());
            for (Fieldspec __producer : __instance.fieldspec()) {
                fieldspec(new Fieldspec.Builder(__producer));
            }
            for (Documenttype __producer : __instance.documenttype()) {
                documenttype(new Documenttype.Builder(__producer));
            }
        }

        /** Overrides the given fields */
        private Builder override(Builder __superior) {
            // Merges a higher-priority builder into this one. Scalars it has set replace ours and
            // its unset (null) ones leave ours alone, but its array elements are appended rather
            // than replacing ours. For example, two fieldspec builders here plus one in the
            // superior leave three.
            if (__superior.documentverificationlevel != null)
                documentverificationlevel(__superior.documentverificationlevel);
            if (__superior.searchall != null)
                searchall(__superior.searchall);
            if (!__superior.fieldspec.isEmpty())
                fieldspec.addAll(__superior.fieldspec);
            if (!__superior.documenttype.isEmpty())
                documenttype.addAll(__superior.documenttype);
            return this;
        }

        /**
         * No range check is made: any int is stored, including negatives, and the last call wins.
         */
        public Builder documentverificationlevel(int __value) {
            documentverificationlevel = __value;
            return this;
        }

        /**
         * Parses decimal text through Integer.valueOf. A malformed or out-of-range string such as
         * "abc" or "3000000000" throws NumberFormatException before anything is stored.
         */
        private Builder documentverificationlevel(String __value) {
            return documentverificationlevel(Integer.valueOf(__value).intValue());
        }

        public Builder searchall(int __value) {
            searchall = __value;
            return this;
        }

        private Builder searchall(String __value) {
            return searchall(Integer.valueOf(__value).intValue());
        }

        /**
         * Appends one element builder. Array order follows call order and is kept when the config
         * is built, so fieldspec(0) comes from the first builder added.
         */
        public Builder fieldspec(Fieldspec.Builder __builder) {
            fieldspec.add(__builder);
            return this;
        }
        /**
         * Replaces the whole array with the given list object itself, not a copy. Elements added
         * earlier are dropped, and later changes the caller makes to that list are seen at build
         * time. A null list would make the build throw when it iterates.
         */
        public Builder fieldspec(List<Fieldspec.Builder> __builders) {
            fieldspec = __builders;
            return this;
        }

        /**
         * Uses the same append behaviour as fieldspec(Fieldspec.Builder), so document types are
         * built in the order they were added.
         */
        public Builder documenttype(Documenttype.Builder __builder) {
            documenttype.add(__builder);
            return this;
        }
        public Builder documenttype(List<Documenttype.Builder> __builders) {
            documenttype = __builders;
            return this;
        }

        /**
         * Lets generic code fill this builder from any producer. Only a producer implementing this
         * class's Producer is asked for values. A false result means the producer was of another
         * type and the builder was left untouched.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Instance forms of the static definition getters, so code holding only a
         * ConfigInstance.Builder can tell which definition it fills.
         */
        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

    }

    /**
     * The public entry always enforces required fields. Only the private two-argument form can
     * skip that check.
     */
    public VsmfieldsConfig(Builder __builder) {
        this(__builder,true);
    }
    private VsmfieldsConfig(Builder __builder, boolean throwIfUninitialized) {
        // Fails fast, listing every still-unset required field. For this top-level builder the set
        // is always empty, so the real checks happen in the element constructors reached below.
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for vsmfields must be initialized: " + __builder.__uninitialized);
        // A null builder value means "never set" and becomes the schema default. For example, a
        // builder on which only searchall(0) was called yields documentverificationlevel 0 and
        // searchall 0, while an unset searchall would yield 1.
        documentverificationlevel = (__builder.documentverificationlevel == null) ? new com.yahoo.config.IntegerNode(0) : new com.yahoo.config.IntegerNode(__builder.documentverificationlevel);
        searchall = (__builder.searchall == null) ? new com.yahoo.config.IntegerNode(1) : new com.yahoo.config.IntegerNode(__builder.searchall);
        // Builds each element builder here, in list order. If any fieldspec lacks a name, its
        // constructor throws and no VsmfieldsConfig is produced, even when every other element is
        // complete.
        fieldspec = Fieldspec.createVector(__builder.fieldspec);
        documenttype = Documenttype.createVector(__builder.documenttype);
    }

    /**
     * The verification level.
     *
     * @return Value for documentverificationlevel
     */
    public int documentverificationlevel() {
        return documentverificationlevel.value();
    }

    /**
     * Do we search in all fields by default
     *
     * @return Value for searchall
     */
    public int searchall() {
        return searchall.value();
    }

    /**
     * Array with field specifications.
     *
     * @return List of values for fieldspec.
     */
    public java.util.List<Fieldspec> fieldspec() {
        // Returns the stored node vector itself, with elements in the order their builders were
        // added.
        return fieldspec;
    }
    /**
    * Array with field specifications.
    *
    * @return Value #i for fieldspec
     */
    public Fieldspec fieldspec(int i) {
        return fieldspec.get(i);
    }

    /**
     * Array with field information from the schema
     *
     * @return List of values for documenttype.
     */
    public java.util.List<Documenttype> documenttype() {
        return documenttype;
    }
    /**
    * Array with field information from the schema
    *
    * @return Value #i for documenttype
     */
    public Documenttype documenttype(int i) {
        return documenttype.get(i);
    }

    /**
     * Adds no entries to the change set it returns, because no line in CONFIG_DEF_SCHEMA carries a
     * restart flag. containsFieldsFlaggedWithRestart below reports the same with false.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(VsmfieldsConfig newConfig) {
        ChangesRequiringRestart changes =
            new ChangesRequiringRestart("vsmfields");
        return changes;
    }
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

    /**
     * One element of the fieldspec array: a field name, how the field is searched (method,
     * argument, maximum length) and whether it is an attribute or an index field. Only name is
     * required; the other fields take the schema defaults.
     */
    public static final class Fieldspec extends com.yahoo.config.InnerNode {

        private final com.yahoo.config.StringNode name;
        private final Searchmethod searchmethod;
        private final com.yahoo.config.StringNode arg1;
        private final com.yahoo.config.IntegerNode maxlength;
        private final Fieldtype fieldtype;

        public static class Builder implements com.yahoo.config.ConfigBuilder {
            /**
             * Starts as {"name"} in a fresh builder, and name(...) removes it. Building a
             * Fieldspec without a name therefore throws, while every other field may be left
             * unset.
             */
            private java.util.Set<String> __uninitialized;
            private String name = null;

            private Searchmethod.Enum searchmethod = null;

            private String arg1 = null;

            private Integer maxlength = null;

            private Fieldtype.Enum fieldtype = null;
            public Builder() {
                __uninitialized = new java.util.HashSet<String>(java.util.Arrays.asList("name"));
            }

            /**
             * Copying from a built Fieldspec marks nothing as missing, because every value,
             * defaults included, is set explicitly from the source.
             */
            public Builder(Fieldspec __instance) {
                __uninitialized = new java.util.HashSet<String>();
                name(__instance.name());
                searchmethod(__instance.searchmethod());
                arg1(__instance.arg1());
                maxlength(__instance.maxlength());
                fieldtype(__instance.fieldtype());
            }

            /** Overrides the given fields */
            private Builder override(Builder __superior) {
                // The superior wins for each field it has set. Since every field at this level is
                // a scalar, nothing is appended.
                if (__superior.name != null)
                    name(__superior.name);
                if (__superior.searchmethod != null)
                    searchmethod(__superior.searchmethod);
                if (__superior.arg1 != null)
                    arg1(__superior.arg1);
                if (__superior.maxlength != null)
                    maxlength(__superior.maxlength);
                if (__superior.fieldtype != null)
                    fieldtype(__superior.fieldtype);
                return this;
            }

            public Builder name(String __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                name = __value;
                __uninitialized.remove("name");
                return this;
            }

            /**
             * Rejects null, because null is reserved for "unset" and is what triggers the AUTOUTF8
             * default at build time. It therefore cannot be passed to clear a value.
             */
            public Builder searchmethod(Searchmethod.Enum __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                searchmethod = __value;
                return this;
            }

            /**
             * Converts by exact constant name, so "UTF8" works but "utf8" or an unknown name
             * throws IllegalArgumentException from Enum.valueOf.
             */
            private Builder searchmethod(String __value) {
                return searchmethod(Searchmethod.Enum.valueOf(__value));
            }

            /**
             * An empty string is allowed and equals the schema default; only null is refused.
             */
            public Builder arg1(String __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                arg1 = __value;
                return this;
            }

            /**
             * Stored as given, with no bounds check. If left unset, it becomes 1048576 when built.
             */
            public Builder maxlength(int __value) {
                maxlength = __value;
                return this;
            }

            private Builder maxlength(String __value) {
                return maxlength(Integer.valueOf(__value).intValue());
            }

            public Builder fieldtype(Fieldtype.Enum __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                fieldtype = __value;
                return this;
            }

            private Builder fieldtype(String __value) {
                return fieldtype(Fieldtype.Enum.valueOf(__value));
            }

        }

        public Fieldspec(Builder __builder) {
            this(__builder,true);
        }
        /**
         * Checks that name was set, then maps each null builder value to its default. Example: a
         * builder with only name("title") builds a Fieldspec whose searchmethod is AUTOUTF8, arg1
         * is "", maxlength is 1048576 and fieldtype is INDEX.
         */
        private Fieldspec(Builder __builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
                throw new IllegalArgumentException("The following builder parameters for vsmfields.fieldspec[] must be initialized: " + __builder.__uninitialized);
            // The no-argument StringNode branch can be reached only when throwIfUninitialized is
            // false, because the checked path has already thrown when name is null.
            name = (__builder.name == null) ? new com.yahoo.config.StringNode() : new com.yahoo.config.StringNode(__builder.name);
            searchmethod = (__builder.searchmethod == null) ? new Searchmethod(Searchmethod.AUTOUTF8) : new Searchmethod(__builder.searchmethod);
            arg1 = (__builder.arg1 == null) ? new com.yahoo.config.StringNode("") : new com.yahoo.config.StringNode(__builder.arg1);
            maxlength = (__builder.maxlength == null) ? new com.yahoo.config.IntegerNode(1048576) : new com.yahoo.config.IntegerNode(__builder.maxlength);
            fieldtype = (__builder.fieldtype == null) ? new Fieldtype(Fieldtype.INDEX) : new Fieldtype(__builder.fieldtype);
        }

        /**
         * The name of the field
         *
         * @return Value for name
         */
        public String name() {
            return name.value();
        }

        /**
         * NONE, AUTOUTF8, UTF8, SSE2UTF8, INT8, INT16, INT32, INT64, FLOAT, DOUBLE, the default is AUTOUTF8
         *
         * @return Value for searchmethod
         */
        public Searchmethod.Enum searchmethod() {
            return searchmethod.value();
        }

        /**
         * The argument to the search method
         *
         * @return Value for arg1
         */
        public String arg1() {
            return arg1.value();
        }

        /**
         * The max length of the field content
         *
         * @return Value for maxlength
         */
        public int maxlength() {
            return maxlength.value();
        }

        /**
         * The type of the field
         *
         * @return Value for fieldtype
         */
        public Fieldtype.Enum fieldtype() {
            return fieldtype.value();
        }

        private ChangesRequiringRestart getChangesRequiringRestart(Fieldspec newConfig) {
            ChangesRequiringRestart changes =
                new ChangesRequiringRestart("fieldspec");
            return changes;
        }
        /**
         * Builds one Fieldspec per builder and keeps list order. An empty list yields an empty
         * vector, and any builder missing its name stops the whole vector with an exception.
         */
        private static com.yahoo.config.InnerNodeVector<Fieldspec> createVector(List<Builder> builders) {
            List<Fieldspec> nodes = new ArrayList<Fieldspec>();
            for (Builder builder : builders)
                nodes.add(new Fieldspec(builder));
            return new com.yahoo.config.InnerNodeVector<Fieldspec>(nodes);
        }
        /**
         * Node wrapper around the Enum below, so a search method can be held as a config node and
         * set from its text name through doSetValue.
         */
        public static final class Searchmethod extends com.yahoo.config.EnumNode<Searchmethod.Enum> {

            /**
             * Leaves the value null, giving a node that holds no method.
             */
            public Searchmethod() {
                this.value = null;
            }

            /**
             * Tells the base class whether a non-null value was supplied, then stores it. The
             * Fieldspec constructor never passes null, because it substitutes AUTOUTF8 first.
             */
            public Searchmethod(Enum enumValue) {
                super(enumValue!=null);
                this.value = enumValue;
            }

            /**
             * These spellings are exactly the names accepted by doSetValue and by the builder's
             * text setter, since both resolve names with Enum.valueOf.
             */
            public static enum Enum { NONE, AUTOUTF8, UTF8, SSE2UTF8, INT8, INT16, INT32, INT64, FLOAT, DOUBLE };

            /**
             * Shortcuts so callers can write Searchmethod.UTF8 instead of Searchmethod.Enum.UTF8.
             */
            public final static Enum NONE = Enum.NONE;

            public final static Enum AUTOUTF8 = Enum.AUTOUTF8;

            public final static Enum UTF8 = Enum.UTF8;

            public final static Enum SSE2UTF8 = Enum.SSE2UTF8;

            public final static Enum INT8 = Enum.INT8;

            public final static Enum INT16 = Enum.INT16;

            public final static Enum INT32 = Enum.INT32;

            public final static Enum INT64 = Enum.INT64;

            public final static Enum FLOAT = Enum.FLOAT;

            public final static Enum DOUBLE = Enum.DOUBLE;


            /**
             * Looks the name up case-sensitively. On an unknown name it returns false and leaves
             * the current value unchanged, so a caller learns of the failure from the return value
             * rather than from an exception.
             */
            protected boolean doSetValue(@NonNull String name) {
                try {
                    this.value = Enum.valueOf(name);
                    return true;
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }

        }

        /**
         * Follows the same wrapper pattern as Searchmethod for the two-valued attribute/index
         * choice. A Fieldspec built without a choice gets INDEX.
         */
        public static final class Fieldtype extends com.yahoo.config.EnumNode<Fieldtype.Enum> {

            public Fieldtype() {
                this.value = null;
            }

            public Fieldtype(Enum enumValue) {
                super(enumValue!=null);
                this.value = enumValue;
            }

            public static enum Enum { ATTRIBUTE, INDEX };

            public final static Enum ATTRIBUTE = Enum.ATTRIBUTE;

            public final static Enum INDEX = Enum.INDEX;


            /**
             * Follows the same contract as Searchmethod.doSetValue: exactly ATTRIBUTE or INDEX
             * sets the value and returns true, and anything else returns false and keeps the old
             * value.
             */
            protected boolean doSetValue(@NonNull String name) {
                try {
                    this.value = Enum.valueOf(name);
                    return true;
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }

        }

    }

    /**
     * Top of the document-type tree: a named document type owning an ordered list of indexes, each
     * of which owns an ordered list of field names. Building recurses down through Index and
     * Field, and each level requires its own name.
     */
    public static final class Documenttype extends com.yahoo.config.InnerNode {

        private final com.yahoo.config.StringNode name;
        private final com.yahoo.config.InnerNodeVector<Index> index;

        public static class Builder implements com.yahoo.config.ConfigBuilder {
            private java.util.Set<String> __uninitialized;
            private String name = null;

            public List<Index.Builder> index = new ArrayList<Index.Builder>();
            public Builder() {
                // Only name is required. An empty index list is allowed and builds an empty
                // vector.
                __uninitialized = new java.util.HashSet<String>(java.util.Arrays.asList("name"));
            }

            /**
             * Copies deeply through builders: each Index becomes a new Index.Builder, which in
             * turn rebuilds its Field builders. Editing the copy's nested lists therefore leaves
             * the source instance unchanged.
             */
            public Builder(Documenttype __instance) {
                __uninitialized = new java.util.HashSet<String>();
                name(__instance.name());
                for (Index __producer : __instance.index()) {
                    index(new Index.Builder(__producer));
                }
            }

            /** Overrides the given fields */
            private Builder override(Builder __superior) {
                // As in the top-level merge, the superior's index builders are appended after ours
                // rather than replacing them, while its name, if set, replaces ours.
                if (__superior.name != null)
                    name(__superior.name);
                if (!__superior.index.isEmpty())
                    index.addAll(__superior.index);
                return this;
            }

            public Builder name(String __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                name = __value;
                __uninitialized.remove("name");
                return this;
            }

            public Builder index(Index.Builder __builder) {
                index.add(__builder);
                return this;
            }
            /**
             * Takes the caller's list object as the new index list, dropping any indexes added
             * before.
             */
            public Builder index(List<Index.Builder> __builders) {
                index = __builders;
                return this;
            }

        }

        public Documenttype(Builder __builder) {
            this(__builder,true);
        }
        /**
         * Checks name first, then builds the nested index vector. A missing name further down, in
         * an Index or a Field, surfaces as that level's IllegalArgumentException, with that
         * level's own path in the message.
         */
        private Documenttype(Builder __builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
                throw new IllegalArgumentException("The following builder parameters for vsmfields.documenttype[] must be initialized: " + __builder.__uninitialized);
            name = (__builder.name == null) ? new com.yahoo.config.StringNode() : new com.yahoo.config.StringNode(__builder.name);
            index = Index.createVector(__builder.index);
        }

        /**
         * The name of the document type
         *
         * @return Value for name
         */
        public String name() {
            return name.value();
        }

        /**
         * Array with index information from the schema
         *
         * @return List of values for index.
         */
        public java.util.List<Index> index() {
            return index;
        }
        /**
        * Array with index information from the schema
        *
        * @return Value #i for index
         */
        public Index index(int i) {
            return index.get(i);
        }

        private ChangesRequiringRestart getChangesRequiringRestart(Documenttype newConfig) {
            ChangesRequiringRestart changes =
                new ChangesRequiringRestart("documenttype");
            return changes;
        }
        /**
         * Called from the VsmfieldsConfig constructor with the top-level documenttype builders,
         * and builds them in order.
         */
        private static com.yahoo.config.InnerNodeVector<Documenttype> createVector(List<Builder> builders) {
            List<Documenttype> nodes = new ArrayList<Documenttype>();
            for (Builder builder : builders)
                nodes.add(new Documenttype(builder));
            return new com.yahoo.config.InnerNodeVector<Documenttype>(nodes);
        }
        /**
         * One named index of a document type, listing by name the fields it covers.
         */
        public static final class Index extends com.yahoo.config.InnerNode {

            private final com.yahoo.config.StringNode name;
            private final com.yahoo.config.InnerNodeVector<Field> field;

            public static class Builder implements com.yahoo.config.ConfigBuilder {
                private java.util.Set<String> __uninitialized;
                private String name = null;

                public List<Field.Builder> field = new ArrayList<Field.Builder>();
                public Builder() {
                    __uninitialized = new java.util.HashSet<String>(java.util.Arrays.asList("name"));
                }

                public Builder(Index __instance) {
                    __uninitialized = new java.util.HashSet<String>();
                    name(__instance.name());
                    for (Field __producer : __instance.field()) {
                        field(new Field.Builder(__producer));
                    }
                }

                /** Overrides the given fields */
                private Builder override(Builder __superior) {
                    if (__superior.name != null)
                        name(__superior.name);
                    if (!__superior.field.isEmpty())
                        field.addAll(__superior.field);
                    return this;
                }

                public Builder name(String __value) {
                    if (__value == null)
                        throw new IllegalArgumentException("Null value is not allowed.");
                    name = __value;
                    __uninitialized.remove("name");
                    return this;
                }

                public Builder field(Field.Builder __builder) {
                    field.add(__builder);
                    return this;
                }
                public Builder field(List<Field.Builder> __builders) {
                    field = __builders;
                    return this;
                }

            }

            public Index(Builder __builder) {
                this(__builder,true);
            }
            /**
             * Example: an index builder named "default" with field builders "title" then "body"
             * builds an Index whose field(0).name() is "title" and field(1).name() is "body".
             */
            private Index(Builder __builder, boolean throwIfUninitialized) {
                if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
                    throw new IllegalArgumentException("The following builder parameters for vsmfields.documenttype[].index[] must be initialized: " + __builder.__uninitialized);
                name = (__builder.name == null) ? new com.yahoo.config.StringNode() : new com.yahoo.config.StringNode(__builder.name);
                field = Field.createVector(__builder.field);
            }

            /**
             * The name of the index
             *
             * @return Value for name
             */
            public String name() {
                return name.value();
            }

            /**
             * The fields in the index
             *
             * @return List of values for field.
             */
            public java.util.List<Field> field() {
                return field;
            }
            /**
            * The fields in the index
            *
            * @return Value #i for field
             */
            public Field field(int i) {
                return field.get(i);
            }

            private ChangesRequiringRestart getChangesRequiringRestart(Index newConfig) {
                ChangesRequiringRestart changes =
                    new ChangesRequiringRestart("index");
                return changes;
            }
            private static com.yahoo.config.InnerNodeVector<Index> createVector(List<Builder> builders) {
                List<Index> nodes = new ArrayList<Index>();
                for (Builder builder : builders)
                    nodes.add(new Index(builder));
                return new com.yahoo.config.InnerNodeVector<Index>(nodes);
            }
            /**
             * Leaf of the tree. It holds only a required name, so its builder cannot be built
             * until name is set.
             */
            public static final class Field extends com.yahoo.config.InnerNode {

                private final com.yahoo.config.StringNode name;

                public static class Builder implements com.yahoo.config.ConfigBuilder {
                    private java.util.Set<String> __uninitialized;
                    private String name = null;

                    public Builder() {
                        __uninitialized = new java.util.HashSet<String>(java.util.Arrays.asList("name"));
                    }

                    public Builder(Field __instance) {
                        __uninitialized = new java.util.HashSet<String>();
                        name(__instance.name());
                    }

                    /** Overrides the given fields */
                    private Builder override(Builder __superior) {
                        if (__superior.name != null)
                            name(__superior.name);
                        return this;
                    }

                    /**
                     * Setting a name twice keeps the last value. Removing "name" from the missing
                     * set a second time changes nothing.
                     */
                    public Builder name(String __value) {
                        if (__value == null)
                            throw new IllegalArgumentException("Null value is not allowed.");
                        name = __value;
                        __uninitialized.remove("name");
                        return this;
                    }

                }

                public Field(Builder __builder) {
                    this(__builder,true);
                }
                /**
                 * On the checked path a missing name throws before the null test below, so a built
                 * Field always carries the name it was given.
                 */
                private Field(Builder __builder, boolean throwIfUninitialized) {
                    if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
                        throw new IllegalArgumentException("The following builder parameters for vsmfields.documenttype[].index[].field[] must be initialized: " + __builder.__uninitialized);
                    name = (__builder.name == null) ? new com.yahoo.config.StringNode() : new com.yahoo.config.StringNode(__builder.name);
                }

                /**
                 * The name of the field
                 *
                 * @return Value for name
                 */
                public String name() {
                    return name.value();
                }

                private ChangesRequiringRestart getChangesRequiringRestart(Field newConfig) {
                    ChangesRequiringRestart changes =
                        new ChangesRequiringRestart("field");
                    return changes;
                }
                /**
                 * The innermost createVector, called from each Index constructor. Building one
                 * VsmfieldsConfig therefore walks the documenttype, index and field lists depth
                 * first.
                 */
                private static com.yahoo.config.InnerNodeVector<Field> createVector(List<Builder> builders) {
                    List<Field> nodes = new ArrayList<Field>();
                    for (Builder builder : builders)
                        nodes.add(new Field(builder));
                    return new com.yahoo.config.InnerNodeVector<Field>(nodes);
                }
            }

        }

    }

}
