package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/** 人民币金额，以分保存 */
public final class SFMoney {
	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal n) {
		return new SFMoney(fen.multiply(n));
	}

	public BigDecimal valueOfRMBFen() {
		return fen;
	}
}
