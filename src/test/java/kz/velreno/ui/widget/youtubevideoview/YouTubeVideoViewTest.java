/*
 * Binds a YouTube watch link to a YouTubeVideoView, hands it a proxy YouTubePlayer through onReady
 * and records what loadVideo receives. The link is bound before the player is ready, so the view
 * has to keep the video id until onReady.
 */
package kz.velreno.ui.widget.youtubevideoview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kz.velreno.AppTestRunner;

/** An event's video, bound by its link as the event's gallery binds it, and loaded once the player is ready. */
@RunWith(AppTestRunner.class)
public class YouTubeVideoViewTest {

    @Test
    public void aWatchLinkWithAStartTimeLoadsItsVideo() {
        YouTubeVideoView view = new YouTubeVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        // The link carries a t=42s start-time parameter beside the video id; only the id is
        // expected to reach loadVideo.
        YouTubeVideoViewKt.bindVideoUrl(view, "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=42s");
        List<Object> loaded = new ArrayList<>();
        // A dynamic proxy stands in for the player interface: each call returns null, and only the
        // first argument of loadVideo is recorded.
        view.onReady((YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{YouTubePlayer.class},
                (player, method, args) -> {
                    if (method.getName().equals("loadVideo")) loaded.add(args[0]);
                    return null;
                }));
        // Exactly one load, with the bare id from the v parameter.
        assertEquals(List.of("dQw4w9WgXcQ"), loaded);
    }
}
