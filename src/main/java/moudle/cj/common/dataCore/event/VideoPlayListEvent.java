/*
 * Event wrapping a list of VideoIdResponse.DataDTO entries; the list reference is stored as given,
 * so changes made through it are seen by every holder.
 */
package moudle.cj.common.dataCore.event;

import java.util.List;

import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;

public class VideoPlayListEvent {
    List<VideoIdResponse.DataDTO> results;

    public List<VideoIdResponse.DataDTO> getResults() {
        return results;
    }

    public void setResults(List<VideoIdResponse.DataDTO> results) {
        this.results = results;
    }

    public VideoPlayListEvent(List<VideoIdResponse.DataDTO> results) {
        this.results = results;
    }
}
