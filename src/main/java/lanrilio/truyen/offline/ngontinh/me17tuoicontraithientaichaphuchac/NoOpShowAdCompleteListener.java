/*
 * Completion listener that does nothing; its constructor argument is ignored.
 */
package lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac;

public class NoOpShowAdCompleteListener implements MyApplication.OnShowAdCompleteListener {
  public NoOpShowAdCompleteListener(MyApplication.AppOpenAdManager appOpenAdManager) {}

  @Override
  public void onComplete() {}
}
