package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.usual.MusicSelectBean;

/**
 * The music chosen on the music list, downloaded to the device.
 */
public class MusicSelectEvent {
    private MusicSelectBean musicSelectBean;

    public MusicSelectBean getMusicSelectBean() {
        return musicSelectBean;
    }

    public void setMusicSelectBean(MusicSelectBean musicSelectBean) {
        this.musicSelectBean = musicSelectBean;
    }
}
