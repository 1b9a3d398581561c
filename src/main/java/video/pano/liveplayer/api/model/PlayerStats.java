package video.pano.liveplayer.api.model;

/**
 * One statistics update of a playing stream: CPU use in percent, the picture size in pixels, the
 * frames rendered per second and the bitrates in kbps.
 */
public class PlayerStats {
    public int appCpu;
    public int systemCpu;
    public int width;
    public int height;
    public int fps;
    public int videoBitrate;
    public int audioBitrate;
}
