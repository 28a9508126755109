package com.zego.zegoliveroom.entity;

/** Sound mixed into the published stream. */
public class AuxData {
}
