/*
 * Tests Loader and Serializer on a project.meta in a temp folder. A twelve-line file loads, and a
 * change marks the model dirty. Saving writes the lines back in order, clears the flag and leaves
 * no descriptor open. A short file still accepts edits, and a different dsnesds_version is
 * refused.
 */
package de.cybevio.dsnesds.editors.projectmeta.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.cybevio.dsnesds.core.util.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoaderSerializerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Writes the given first line and then the eleven value lines, so each test chooses only the
     * version line.
     */
    private IFile projectMeta(String firstLine) throws Exception {
        File file = temp.newFile("project.meta");
        Files.writeString(file.toPath(), firstLine + "\nlongname=Hero Quest\nshortname=HQ\ntiming=SlowROM\naddressing=LoROM\n"
                + "carttype=ROM\nromsize=8\nramsize=0\ncountry=Europe\nlicensee=none\nvideo=PAL\nversion=1\n");
        return TestFiles.over(IFile.class, file);
    }

    @Test
    public void loadsChangesAndSavesTheTwelveLines() throws Exception {
        // The version line Loader accepts; rejectsAnotherFileVersion shows that 0.2 is refused.
        IFile file = projectMeta("dsnesds_version=0.1a");
        Model model = Loader.load(file);
        model.setShortName("HQ2");
        assertTrue(model.isDirty());

        Serializer.save(file, model);

        // Reads the file on disk that the handle's location points to.
        List<String> lines = Files.readAllLines(file.getLocation().toFile().toPath());
        // The version line plus eleven values. Only shortname changed, and the other lines keep
        // their order.
        assertEquals(12, lines.size());
        assertEquals("dsnesds_version=0.1a", lines.get(0));
        assertEquals("longname=Hero Quest", lines.get(1));
        assertEquals("shortname=HQ2", lines.get(2));
        assertEquals("version=1", lines.get(11));
        // Saving clears the dirty flag.
        assertFalse(model.isDirty());
    }

    @Test
    public void savingLeavesTheFileClosed() throws Exception {
        IFile file = projectMeta("dsnesds_version=0.1a");
        Serializer.save(file, Loader.load(file));

        // toRealPath resolves links, so the path can equal the targets read from the descriptor
        // links.
        Path path = file.getLocation().toFile().toPath().toRealPath();
        // On Linux, each entry of /proc/self/fd is a link to what that descriptor of this process
        // has open, so a match means a stream on the file was left open.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            assertFalse(descriptors.anyMatch(fd -> path.equals(readLink(fd))));
        }
    }

    /**
     * A descriptor can close between listing and reading; such entries give null and never match.
     */
    private static Path readLink(Path fd) {
        try {
            return Files.readSymbolicLink(fd);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void editsAValueMissingFromAShortFile() throws Exception {
        // Only the version line and longname, so timing is missing.
        File file = temp.newFile("short.meta");
        Files.writeString(file.toPath(), "dsnesds_version=0.1a\nlongname=Hero Quest\n");
        Model model = Loader.load(TestFiles.over(IFile.class, file));

        // Setting a value the file lacked still stores it and marks the model dirty.
        model.setTiming("SlowROM");

        assertEquals("SlowROM", model.getTiming());
        assertTrue(model.isDirty());
    }

    @Test(expected = WrongDsnesdsVersionException.class)
    public void rejectsAnotherFileVersion() throws Exception {
        // A first line other than dsnesds_version=0.1a has to throw WrongDsnesdsVersionException.
        Loader.load(projectMeta("dsnesds_version=0.2"));
    }
}
