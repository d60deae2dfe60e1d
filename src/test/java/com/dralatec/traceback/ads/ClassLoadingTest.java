package com.dralatec.traceback.ads;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every class built from src/main loads, its static initialisers included. */
@RunWith(RobolectricTestRunner.class)
public class ClassLoadingTest {

    @Test
    public void everyMainClassLoads() throws Exception {
        Path root = Paths.get(Logger.class.getClassLoader().getResource("com/dralatec/traceback/ads/Logger.class").toURI())
                .getParent().getParent().getParent().getParent().getParent();
        List<String> failures = new ArrayList<>();
        int loaded = 0;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                name = name.substring(0, name.length() - ".class".length());
                try {
                    Class.forName(name, true, getClass().getClassLoader());
                    loaded++;
                } catch (Throwable t) {
                    failures.add(name + ": " + t);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(loaded > 0);
    }
}
