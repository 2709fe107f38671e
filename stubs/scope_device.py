#!/usr/bin/env python3
"""Stand-in for the USB oscilloscope hardware, which these machines lack.

python3 stubs/scope_device.py PATH  makes a pseudo-terminal, links PATH to it, prints each
command the program sends, keeps the state the commands set, and answers every AE AF request
with 500 (scope) or 5000 (logger) big-endian 12-bit samples of a 1 kHz, 2 V peak-to-peak sine:
around +1 V with DC coupling, around 0 V with AC, flat 0 V with GND.
"""
import math
import os
import pty
import select
import sys
import time
import tty

VOLTS = [0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5, 10, 20]  # volts/div for 0x32..0x3C
TIMES = [1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000,
         10000, 20000, 50000, 100000, 200000, 500000]  # us/div for 0x14..0x25


class Device:
    def __init__(self, fd):
        self.fd = fd
        self.pending = b""
        self.volts_div = 1
        self.time_div = 1000
        self.coupling = "DC"
        self.zero = 128
        self.mode = "scope"

    def byte(self, timeout=None):
        """Next byte from the program, or None when none comes within timeout seconds."""
        if not self.pending:
            if not select.select([self.fd], [], [], timeout)[0]:
                return None
            self.pending = os.read(self.fd, 4096)
        b, self.pending = self.pending[0], self.pending[1:]
        return b

    def optional(self, first, last):
        """The argument byte of a scale command, which an unknown label leaves out."""
        b = self.byte(0.05)
        if b is not None and not first <= b <= last:
            self.pending = bytes([b]) + self.pending
            return None
        return b

    def samples(self):
        count = 500 if self.mode == "scope" else 5000
        volts_per_count = self.volts_div * 10 / 4095
        out = bytearray()
        start = time.monotonic()  # free running: nothing triggers, so each block has its own phase
        for k in range(count):
            t = start + k * self.time_div / 50 / 1e6
            wave = math.sin(2 * math.pi * 1000 * t)
            volts = {"DC": 1 + wave, "AC": wave, "GND": 0}[self.coupling]
            value = round(2048 + volts / volts_per_count) + (self.zero - 128) * 16
            out += min(4095, max(0, value)).to_bytes(2, "big")
        return bytes(out)

    def command(self, a, b):
        if (a, b) == (0xAA, 0xAB):
            x = self.optional(0x32, 0x3C)
            if x is not None:
                self.volts_div = VOLTS[x - 0x32]
            return f"volts/div {self.volts_div} V"
        if (a, b) == (0xAC, 0xAD):
            x = self.optional(0x14, 0x25)
            if x is not None:
                self.time_div = TIMES[x - 0x14]
            return f"time/div {self.time_div} us"
        if (a, b) in ((0xBA, 0xBB), (0xBE, 0xBF), (0xBC, 0xBD)):
            self.coupling = {0xBA: "AC", 0xBE: "DC", 0xBC: "GND"}[a]
            return f"coupling {self.coupling}"
        if (a, b) == (0xDA, 0xDB):
            self.zero = self.byte()
            return f"zero level {self.zero}"
        if (a, b) in ((0xDF, 0xEA), (0xDC, 0xDE)):
            self.mode = "scope" if a == 0xDF else "logger"
            return f"mode {self.mode}"
        if (a, b) == (0xCE, 0xCF):
            return "sync none"
        if (a, b) == (0xCA, 0xCB):
            return f"sync auto, edge {self.byte():#04x}"
        if (a, b) == (0xCC, 0xCD):
            level = self.byte()
            return f"sync level {level}, edge {self.byte():#04x}"
        if (a, b) == (0xAE, 0xAF):
            data = self.samples()
            sent = 0
            while sent < len(data):
                sent += os.write(self.fd, data[sent:])
            return f"request: sent {len(data) // 2} samples"
        self.pending = bytes([b]) + self.pending
        return f"unknown byte {a:#04x}"

    def run(self):
        while True:
            a = self.byte()
            print(self.command(a, self.byte()), flush=True)


def main():
    path = sys.argv[1]
    master, slave = pty.openpty()
    tty.setraw(slave)
    if os.path.lexists(path):
        os.remove(path)
    os.symlink(os.ttyname(slave), path)
    print(f"scope_device: ready on {path} ({os.ttyname(slave)})", flush=True)
    try:
        Device(master).run()
    except KeyboardInterrupt:
        pass
    finally:
        os.remove(path)


if __name__ == "__main__":
    main()
