/*
 * Declares the one method through which a ProgramView gets its dependencies.
 */
package cz.garrolix.androidtv.channel.list.item;

public interface ProgramView_GeneratedInjector {
  void injectProgramView(ProgramView programView);
}
