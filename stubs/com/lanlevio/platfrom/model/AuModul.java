// Stand-in for the platform core's verify answer.
package com.lanlevio.platfrom.model;

public class AuModul {
}
