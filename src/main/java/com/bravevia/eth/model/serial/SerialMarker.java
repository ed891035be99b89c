package com.bravevia.eth.model.serial;

import java.io.Serializable;

/**
 * 序列化标记
 */
public final class SerialMarker implements Serializable {
}
