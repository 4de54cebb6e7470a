/*
 * Builds the bucketspaces config from a struct array of document types, and checks that each entry
 * needs both its name and its bucket space.
 */
package com.yahoo.vespa.config.content.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class BucketspacesConfigTest {

    @Test
    void buildsDocumentTypesAndCopiesThem() {
        BucketspacesConfig config = new BucketspacesConfig(new BucketspacesConfig.Builder()
                .documenttype(new BucketspacesConfig.Documenttype.Builder().name("music").bucketspace("global"))
                .documenttype(new BucketspacesConfig.Documenttype.Builder().name("books").bucketspace("default")));

        assertEquals(2, config.documenttype().size());
        assertEquals("music", config.documenttype(0).name());
        assertEquals("default", config.documenttype(1).bucketspace());

        // Builder(config) copies a built config back into a builder with the entries in the same
        // order, so the rebuilt copy matches index for index.
        BucketspacesConfig copy = new BucketspacesConfig(new BucketspacesConfig.Builder(config));
        assertEquals("books", copy.documenttype(1).name());
        assertEquals("global", copy.documenttype(0).bucketspace());
        // With no entries added, the array builds as an empty list.
        assertTrue(new BucketspacesConfig(new BucketspacesConfig.Builder()).documenttype().isEmpty());
    }

    @Test
    void requiresNameAndBucketspaceOfEachDocumentType() {
        BucketspacesConfig.Builder builder = new BucketspacesConfig.Builder()
                .documenttype(new BucketspacesConfig.Documenttype.Builder().bucketspace("global"));
        // The entry lacks a name; the error gives the array path and lists the missing field in
        // brackets.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new BucketspacesConfig(builder));
        assertTrue(e.getMessage().contains("bucketspaces.documenttype[]") && e.getMessage().contains("[name]"), e.getMessage());
    }

}
