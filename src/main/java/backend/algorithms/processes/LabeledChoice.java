package backend.algorithms.processes;

import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * A panel with a right-aligned label beside a Choice. Callers fill the options through the public
 * field.
 */
class LabeledChoice extends Panel {

   public Choice choice;

   public LabeledChoice(String label) {
      // Add a label at the left.
      add(new Label(label, Label.RIGHT));

      // Add a mini ChoiceBox.
      choice = new Choice();
      add(choice);
   }
}
