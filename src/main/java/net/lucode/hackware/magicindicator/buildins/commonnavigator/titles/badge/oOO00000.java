package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class oOO00000 {
}
