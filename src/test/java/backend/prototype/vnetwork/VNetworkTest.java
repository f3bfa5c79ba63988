/*
 * Runs VNetwork.main on its own thread, answers its name dialog and reads back the PGM picture it
 * writes. The test expects a 10-by-10 grid of tab-separated values containing at least one 1.
 */
package backend.prototype.vnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static render.SwingHelper.onEdt;
import static render.SwingHelper.optionPane;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import render.SwingHelper;

public class VNetworkTest {

   // main ends in System.exit(0); this turns the exit into an exception in the thread that runs main
   private static class NoExit extends SecurityManager {
      @Override
      public void checkPermission(Permission perm) {
      }

      @Override
      public void checkExit(int status) {
         throw new SecurityException("exit " + status);
      }
   }

   /**
    * The file main writes when the name VNetworkTest is typed into its dialog.
    */
   private final File picture = new File("data\\VNetworkTest.pgm");

   @After
   public void tearDown() throws Exception {
      System.setSecurityManager(null);
      picture.delete();
      SwingHelper.disposeAll();
   }

   @Test
   public void runWritesAPictureThatMarksTheConcentrationAroundTheCells() throws Exception {
      System.setSecurityManager(new NoExit());
      Thread run = new Thread(() -> {
         try {
            VNetwork.main(new String[0]);
         } catch (SecurityException exited) {
         }
      });
      run.start();
      JOptionPane pane = optionPane();
      onEdt(() -> {
         pane.setInputValue("VNetworkTest");
         pane.setValue(JOptionPane.OK_OPTION);
      });
      // Waits up to ten seconds for main to finish before the picture is read.
      run.join(10000);

      List<String> lines = Files.readAllLines(picture.toPath());
      // The third line of the file holds the size, and the pixel values start at the fifth line.
      assertEquals("10 10", lines.get(2));
      List<String> pixels = lines.subList(4, lines.size()).stream()
         .flatMap(line -> Arrays.stream(line.trim().split("\t"))).collect(Collectors.toList());
      assertEquals(100, pixels.size());
      assertTrue(pixels.contains("1"));
   }
}
