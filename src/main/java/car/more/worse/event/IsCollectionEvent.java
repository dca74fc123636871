package car.more.worse.event;

/*
问答详情
收藏状态更改
 */
public class IsCollectionEvent {
}
