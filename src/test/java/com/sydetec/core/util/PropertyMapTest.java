/*
 * Tests PropertyMap's parsing of key=value text, a store and load round trip through a file, and
 * the failure on a missing file. The TemporaryFolder rule gives each test a fresh folder and
 * deletes it afterwards.
 */
package com.sydetec.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyMapTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesAServerAnswer() throws Exception {
        PropertyMap props = new PropertyMap();
        // The comment line is skipped and the spaces around '=' are trimmed, as the expirationTime
        // entry shows; a key absent from the text reads as null.
        props.parse("# answer\nvalid=true\nexpirationTime = 1700000000000\nresponse=Key is valid\n".getBytes("UTF-8"));
        assertEquals("true", props.get("valid"));
        assertEquals("1700000000000", props.get("expirationTime"));
        assertEquals("Key is valid", props.get("response"));
        assertNull(props.get("confirmMsg"));
    }

    @Test
    public void storeThenLoadGivesTheSameEntriesInOrder() throws Exception {
        PropertyMap threats = new PropertyMap();
        threats.put("com.example.z", "Trojan: sends SMS");
        // A key with a space and '=', and a value with a leading space, a newline, '#', a
        // backslash and a non-ASCII letter, must all survive storing and loading, as must the
        // empty value.
        threats.put("com.example.a b=c", " leading space\nsecond line # \\ é");
        threats.put("com.example.m", "");
        File file = tmp.newFile("threats_detected.prop");
        threats.store(file);

        PropertyMap loaded = new PropertyMap();
        loaded.load(file);
        assertEquals(threats, loaded);
        // Equal maps could still differ in order, so the keys are compared as lists to check that
        // insertion order is kept.
        assertEquals(new ArrayList<String>(threats.keySet()), new ArrayList<String>(loaded.keySet()));

        loaded.remove("com.example.z");
        // Storing again overwrites the file, so the removed entry is gone from what is loaded
        // next.
        loaded.store(file);
        PropertyMap again = new PropertyMap();
        again.load(file);
        assertEquals(Arrays.asList("com.example.a b=c", "com.example.m"), new ArrayList<String>(again.keySet()));
    }

    @Test(expected = FileNotFoundException.class)
    public void loadingAMissingFileFails() throws Exception {
        new PropertyMap().load(new File(tmp.getRoot(), "none.prop"));
    }
}
