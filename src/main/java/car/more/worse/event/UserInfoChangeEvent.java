package car.more.worse.event;

/*
车主信息修改事件，包括修改图片、地址、修改昵称、修改爱车信息等等
 */
public class UserInfoChangeEvent {
}
