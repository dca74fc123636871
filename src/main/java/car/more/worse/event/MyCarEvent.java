package car.more.worse.event;

/*
爱车状态发生改变时
 */
public class MyCarEvent {
}
